/*
 * Type-ahead for a combo box of strings: keys typed within one second of each other build up a
 * prefix. selectionForKey returns the index of the first item that starts with that prefix,
 * ignoring case and one leading underscore, or -1 if none does.
 */
package nl.zenderix.trace.controller.listeners;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class EnvisioncyUnderscoreKeySelectionManager implements JComboBox.KeySelectionManager{

  private static final long timeBetweenWords = 1000; // ms
  private long lastKeyTime = 0;
  private String characters;
  
  @Override
  public int selectionForKey(char aKey, ComboBoxModel aModel) {
	  
    long current = System.currentTimeMillis();
    // lastKeyTime starts at 0, so the first call always resets characters, which starts out null.
    // A pause of 1000 ms or more starts a new prefix.
    if(current - lastKeyTime >= timeBetweenWords)
    {
        characters = "";
    }
    lastKeyTime = current; // Don't use event's time. 
    characters += Character.toLowerCase(aKey);
    for (int i = 0; i < aModel.getSize(); i++) {
        String item = (String)aModel.getElementAt(i);
        // Typing "ab" quickly matches "_Abc", because the underscore is removed before comparing.
        if(item.startsWith("_"))
        	item = item.substring(1);
        
        item = item.toLowerCase();
        if(item.startsWith(characters))
            return i;
    }
    return -1;
  }

}
