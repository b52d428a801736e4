package nl.zenderix.trace.view.wizards;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.view.editor.TraceEditor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This class applies useful functions to TRACE.
 *
 */
public class TraceUtils {
	
	/**
	 * This method returns the string with in the given {@link String} its first letter capitalized. For a null or empty input, null is returned.
	 * 
	 * @param in The {@link String} to capitalize
	 * @return The {@link String} with the first letter capitalized.
	 */
	public static String capitalizeFirstLetter(final String in) {
		// Check for nullpointers.
		if (in == null) {
			return (null);
		}
		
		if(in.length() <= 0) {
			return (null);
		}
		
		// Only the first char changes and the rest is kept as is, so "claim" gives "Claim".
		return in.substring(0, 1).toUpperCase() + in.substring(1);
	}
	
	/**
	 * Sorts the given list in place and returns the same list. The sort is stable, so claims with
	 * equal start times keep their order.
	 */
	public static List<Claim> sortClaimsByStartTime(List<Claim> claimsToSort) {
		// Use the Collections.sort() method and a ClaimComparator
		Collections.sort(claimsToSort, new ClaimComparator());
		
		return claimsToSort;
	}
	
	public static Project getCurrentProject() {
		//Get current view (thus the Gantt Chart...)
   		IWorkbench wb = PlatformUI.getWorkbench();
   		IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
   		IEditorPart editor = win.getActivePage().getActiveEditor();
   		// Callers must run with a TraceEditor as the active editor, since any other editor makes
   		// this cast throw ClassCastException.
   		TraceEditor view = (TraceEditor) editor;
   		//get project currently in frame
   		Project project = view.getEditorFactory().getProject();
   		
   		return project;
	}
	
	/**
	 * Class to help sorting claims based on their start time.
	 * 
	 */
	public static class ClaimComparator implements Comparator<Claim> {

	    @Override
	    public int compare(final Claim o1, final Claim o2) {
	        // Orders claims ascending by start time. Long.compare cannot overflow, as subtracting
	        // the two times could.
	        return Long.compare(o1.getStartTime(), o2.getStartTime());
	    }

	}
}
