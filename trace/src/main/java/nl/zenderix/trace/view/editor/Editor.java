package nl.zenderix.trace.view.editor;

import java.util.HashMap;

public interface Editor {
    /**
     * Static map shared by all editors, keyed by editor input ID.
     */
    public static HashMap<Integer, Editor> Id_Editor_Map 
    								= new HashMap<Integer, Editor>();	// a hashmap to save the IDs of the Editors in order to handle the selection events 
    
    public void fillFrame(boolean resetRange);	// rebuilds the content of the editor's frame 
}
