/*
 * Turns a trace model into JFreeChart gantt data and fills the project's user settings with
 * attribute selections. translateClaims groups claims into TimeTaskSeries by grouping-attribute
 * values and stacks amount claims within each series. It records where each claim's task landed in
 * two static maps. translateDependencies reads those maps, so it must run after translateClaims on
 * the same claims, and the next translateClaims call clears them. mapSettings gathers contexts
 * from the first trace, registers their attributes into usage lists and seeds the filtering
 * values; mapStatisticSettings turns configured quantities into attributes.
 */
package nl.zenderix.trace.controller.query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.AttributeUsageType;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.ClaimAmount;
import nl.zenderix.trace.model.ganttchart.ClaimAmountOffset;
import nl.zenderix.trace.model.ganttchart.ClaimFull;
import nl.zenderix.trace.model.ganttchart.Context;
import nl.zenderix.trace.model.ganttchart.Dependency;
import nl.zenderix.trace.model.ganttchart.DependencyShowingType;
import nl.zenderix.trace.model.ganttchart.DependencyType;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Quantity;
import nl.zenderix.trace.model.ganttchart.Resource;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.model.ganttchart.UserSettings;
import nl.zenderix.trace.model.ganttchart.ViewType;

import org.jfree.data.gantt.DependencyCollection;
import org.jfree.data.gantt.TimeTask;
import org.jfree.data.gantt.TimeTaskSeries;
import org.jfree.data.gantt.TimeTaskSeriesCollection;

/**
 * Translates the trace model into chart series and dependencies
 * 
 */
public class ModelTranslate {
	/**
	 * Maps each translated claim to the series name and item index of its task. For an amount
	 * claim that was split, this is the last part. Filled by translateClaims and read by
	 * translateDependencies; the map is static, so it is shared across all calls.
	 */
	static HashMap<Claim, taskRef>claimToTask=new HashMap<Claim, taskRef>();
	/**
	 * Maps each amount claim, which translateClaims may split into parts, to its first part, where
	 * the claim starts; claimToTask holds its last part, where it stops.
	 */
	static HashMap<Claim, taskRef>claimToFirstTask=new HashMap<Claim, taskRef>();

	/**
	 * Picks the resource accessor by concrete claim subtype and returns null for any other Claim
	 * type.
	 */
	public static Resource getResource(Claim claim)
	{
		if(claim instanceof ClaimFull)
		{
			return ((ClaimFull)claim).getResourceFull();
		}
		else if(claim instanceof ClaimAmount)
		{
			return ((ClaimAmount)claim).getResourceAmount();
		}
		else if(claim instanceof ClaimAmountOffset)
		{
			return ((ClaimAmountOffset)claim).getResourceAmountOffset();
		}
		return null;
	}
	
	/**
	 * Builds one series per distinct name from getSeriesName and returns the series keyed by that
	 * name. Each claim becomes one task, except amount claims, which may become several stacked
	 * parts. Every task added is recorded in claimToTask.
	 */
	public static HashMap<String, TimeTaskSeries> translateClaims(List<Claim> claims, Project project,String seriesPrefix,String seriesSuffix)
	{
		UserSettings us=project.getUserSettings();
		List<Attribute> coloringAttributes=us.getClaimColoringAttributes();
		List<Attribute> groupingAttributes;
		ViewType viewType=us.getViewType();
		// The view type decides whose attributes group the series: the claim's own in activity
		// view, its resource's otherwise.
		if(viewType==ViewType.ACTIVITY_VIEW)
		{
			groupingAttributes=us.getClaimGroupingAttributes();
		}
		else//resource view
		{
			groupingAttributes=us.getResourceGroupingAttributes();
		}
		// Clearing keeps references from an earlier call from pointing translateDependencies at
		// items in series that no longer exist.
		claimToTask.clear();
		claimToFirstTask.clear();
		HashMap<String, TimeTaskSeries>series=new HashMap<String, TimeTaskSeries>();
		TimeTaskSeries tempSeries=null;
		// Per series, a list of {end time, top edge as a fraction of capacity} pairs, one for each
		// amount part placed so far. The next amount claim is stacked on these.
		HashMap<TimeTaskSeries, ArrayList<double[]>> amountLists=new HashMap<TimeTaskSeries, ArrayList<double[]>>();
		for(Claim claim:claims)
		{
			String serieName=getSeriesName(claim, viewType,groupingAttributes,seriesPrefix,seriesSuffix);
			String coloringId = getColoringId(claim, coloringAttributes);
			if(!series.containsKey(serieName))
			{
				// A new series takes the resource of the first claim that produced its name; later
				// claims with the same name reuse that series.
				tempSeries=new TimeTaskSeries(serieName,getResource(claim));
			}
			else
			{
				tempSeries=series.get(serieName);
			}
			ArrayList<double[]>al;
			if(amountLists.containsKey(tempSeries))
			{
				al=amountLists.get(tempSeries);
			}
			else
			{
				al=new ArrayList<double[]>();
				amountLists.put(tempSeries, al);
			}
			Resource resource=getResource(claim);
			TimeTask tempTask=new TimeTask(claim.getStartTime(),claim.getStopTime(),claim);
			tempTask.setColoringId(coloringId);
			// With scaling off in activity view, amount and offset claims are drawn at full height
			// with zero offset, bypassing the stacking below.
			if(!project.getConfiguration().getScaleClaimsInActivityViewWithResourceAmount() && 
					viewType==ViewType.ACTIVITY_VIEW && !(claim instanceof ClaimFull))
			{
				tempTask.setRelativeHeight(1);
				tempTask.setRelativeOffset(0);
			}
			else
			{
			
				if(claim instanceof ClaimAmount)
				{
					// Example: amount 2 on a resource of capacity 8 gives a height of 0.25.
					double relativeHeight=((ClaimAmount)claim).getAmount() / resource.getResourceCapacity();
					boolean first=true;
					// drop stacked entries that end before this claim starts
					for(int i=0;i<al.size();i++)
					{
						if(al.get(i)[0]<=claim.getStartTime())
						{
							al.remove(i);
							// Stepping back after a removal revisits the element that shifted into
							// slot i.
							i--;
							continue;
						}
						
					}

					
					// split the claim into parts, each stacked on top of the entry it overlaps
					TimeTask t;
					// Each pass places one part, ending it where the lowest overlapping entry
					// ends, until a part reaches the claim's stop. Example, capacity 8: claim A
					// (amount 4, 0 to 10) leaves {10, 0.5}. Claim B (amount 2, 5 to 15) then gets
					// a part from 5 to 10 at offset 0.5 and adds {10, 0.75}. The next part starts
					// at 10, finds no entry ending after 10, and runs from 10 to 15 at offset 0.
					do{
						// Later parts start at the end of the last entry in the list, which is the
						// part appended in the previous pass.
						t=new TimeTask(first?claim.getStartTime():al.get(al.size()-1)[0],claim.getStopTime(),relativeHeight,0,claim);
						t.setColoringId(coloringId);
					// Finds the entry with the smallest end time strictly after this part's start.
					// On ties, the later index wins because of the <= comparison.
					int indexOfLatestSmallest=-1;
					double lowest=Double.MAX_VALUE;
					for(int i=0;i<al.size();i++)
					{
						if(al.get(i)[0]<=lowest && al.get(i)[0]>t.getStarttime())
						{
							lowest=al.get(i)[0];
							indexOfLatestSmallest=i;
						}
					}
					if(indexOfLatestSmallest!=-1)
					{
						if(al.get(indexOfLatestSmallest)[0]<=t.getEndtime())
						{
							t.setEndtime(al.get(indexOfLatestSmallest)[0]);
						}
						// The part sits on top of that entry. With no overlapping entry, the
						// offset of 0 from the constructor stands.
						t.setRelativeOffset(al.get(indexOfLatestSmallest)[1]);
					}
					double temp[]={t.getEndtime(),t.getRelativeOffset()+t.getRelativeHeight()};
					al.add(temp);
					tempSeries.add(t);
					// The index is the position of the part just added, because getItemCount is
					// read right after the add.
					taskRef taskRef =new taskRef(serieName, tempSeries.getItemCount()-1);
					// For a split claim, each put replaces the previous one, so the map ends up
					// pointing at the last part; the first part is kept in claimToFirstTask.
					claimToTask.put(claim, taskRef);
					if(first)
					{
						claimToFirstTask.put(claim, taskRef);
					}
					first=false;
						
					}while(t.getEndtime()<claim.getStopTime());
					
					// Nulling stops the block below from adding the unsplit task, since every part
					// is already added and mapped.
					tempTask=null;
				}
				else if(claim instanceof ClaimAmountOffset)
				{
					// Height and offset are both fractions of capacity. Example: amount 2 at
					// offset 4 on capacity 8 gives height 0.25 starting at 0.5.
					double relativeHeight=((ClaimAmountOffset)claim).getAmount() / resource.getResourceCapacity();
					tempTask.setRelativeHeight(relativeHeight);
					double relativeOffset=((ClaimAmountOffset)claim).getOffset() / resource.getResourceCapacity();
					tempTask.setRelativeOffset(relativeOffset);
				}
			}
			if(tempTask!=null)
			{
				
				tempSeries.add(tempTask);
				taskRef taskRef =new taskRef(serieName, tempSeries.getItemCount()-1);
				claimToTask.put(claim, taskRef);
			}
			series.put(serieName, tempSeries);
		}
		return series;
	}
	/**
	 * Concatenates the claim's values for the coloring attributes in list order, with no
	 * separator, skipping attributes the claim lacks. An empty list gives an empty id.
	 */
	static String getColoringId(Claim claim,
			List<Attribute> coloringAttributes) {
		StringBuilder coloringId=new StringBuilder();
		for(Attribute att:coloringAttributes)
		{
			char[] attVal = claim.getAttValMap().get(att);
			if(attVal!=null)
			{
				coloringId.append(attVal);
			}
		}
		return coloringId.toString();
	}

	/**
	 * Same scheme as the claim overload, applied to a dependency's attribute values.
	 */
	private static String getColoringId(Dependency dep,
			List<Attribute> coloringAttributes) {
		StringBuilder coloringId=new StringBuilder();
		for(Attribute att:coloringAttributes)
		{
			char[] attVal = dep.getAttValMap().get(att);
			if(attVal!=null)
			{
				coloringId.append(attVal);
			}
		}
		return coloringId.toString();
	}

	/**
	 * Placed between grouping values in series names; the trailing one is trimmed off.
	 */
	private static final String SEPARATOR = " / ";
	
	/**
	 * Joins the grouping values present on the resource (resource view) or on the claim (activity
	 * view). Example: values cpu and 0 with prefix p and suffix s give "p-cpu / 0-s". The dashes
	 * are added only when the prefix or suffix is non-empty.
	 */
	private static String getSeriesName(Claim claim, ViewType viewType,
			List<Attribute> groupingAttributes, String seriesPrefix,
			String seriesSuffix) {
		StringBuilder serieName=new StringBuilder();
		switch (viewType) {
		case RESOURCE_VIEW:
			Resource r= getResource(claim);
			for(Attribute att:groupingAttributes)
			{
				if(r.getAttValMap().containsKey(att))
				{
					serieName.append(r.getAttValMap().get(att));
					serieName.append(SEPARATOR);
				}
			}
			break;
		case ACTIVITY_VIEW:
			for(Attribute att:groupingAttributes)
			{
				if(claim.getAttValMap().containsKey(att))
				{
					serieName.append(claim.getAttValMap().get(att));
					serieName.append(SEPARATOR);
				}
			}
			break;
		}
		
		if(serieName.length()>0)
		{
			// Removes the separator appended after the last value.
			serieName.delete(serieName.length()-SEPARATOR.length(), serieName.length());
		}
		if(seriesPrefix!=null && seriesPrefix.length()>0)
		{
			seriesPrefix+="-";
		}
		if(seriesSuffix!=null && seriesSuffix.length()>0)
		{
			seriesSuffix="-"+seriesSuffix;
		}
		return seriesPrefix+serieName.toString()+seriesSuffix;
	}
	/**
	 * Registers every attribute of the contexts into the usage lists. Attributes that occur more
	 * than once across contexts are "common". Common attributes are handled in ID order; before
	 * each one, every context's attributes preceding the first remaining common one are
	 * registered. This interleaves context-specific attributes with the shared ones they precede.
	 * Repeats are absorbed by the contains checks in the per-attribute overload.
	 */
	public static void addAttributeUsages(ArrayList<Context> contexts, ArrayList<Attribute> allAttributes, ArrayList<Attribute> coloringAttributes, ArrayList<Attribute> groupingAttributes, ArrayList<Attribute> describingAttributes, ArrayList<Attribute> filteringAttributes, ArrayList<Attribute> labelingAttributes)
	{
		HashSet<Attribute> attributes = new HashSet<Attribute>();
		Attribute dummyAttribute;
		//store common attributes
		ArrayList<Attribute> commonAttributes = new ArrayList<Attribute>();
		
		//find common attributes
		for(Context context : contexts)
		{
			for(Attribute att : context.getAttributes())
			{
				// HashSet.add returns false for a repeat, so every occurrence after the first
				// lands in the common list.
				if(!attributes.add(att))
					commonAttributes.add(att);
			}
		}
		
		//sort common attributes
		Collections.sort(commonAttributes, new AttributeComparator());
		
		//add dummy attribute to attribute usage selection
		dummyAttribute = new Attribute();
		// The dummy adds one more pass after the last real common attribute, so the attributes
		// following it in each context also get registered. The dummy itself is not registered
		// (see the check at the end of the pass).
		commonAttributes.add(dummyAttribute);
		
		//maintain common attributes and set the attribute usages of the attributes
		for(Iterator<Attribute> ic = commonAttributes.iterator(); ic.hasNext() ;)
		{
			Attribute common = ic.next();
			for(Context context : contexts)
			{
				Attribute att; 
				for(Iterator<Attribute> ia = context.getAttributes().iterator(); ia.hasNext(); )
				{
					//check if attribute can be added
					if(!commonAttributes.contains(att = ia.next()))
						addAttributeUsages(att, allAttributes, coloringAttributes, groupingAttributes, describingAttributes, filteringAttributes, labelingAttributes);
					else break;
				}
			}
			if(!common.equals(dummyAttribute))
			{
				//add it to the attribute usage type selection
				addAttributeUsages(common, allAttributes, coloringAttributes, groupingAttributes, describingAttributes, filteringAttributes, labelingAttributes);
				
			}
			// Removing the handled attribute lets the next pass walk each context past it, up to
			// the next common attribute.
			ic.remove();
		}
	}
	
	/**
	 * Adds the attribute once to the full list and to each usage list its usage types name. A null
	 * list skips that usage, which is how mapSettings leaves out resource coloring and labeling
	 * and dependency grouping and labeling.
	 */
	public static void addAttributeUsages(Attribute att, ArrayList<Attribute> allAttributes, ArrayList<Attribute> coloringAttributes, ArrayList<Attribute> groupingAttributes, ArrayList<Attribute> describingAttributes, ArrayList<Attribute> filteringAttributes, ArrayList<Attribute> labelingAttributes)
	{
		if(!allAttributes.contains(att))
			allAttributes.add(att);
		
		for(AttributeUsageType attUsage : att.getAttributeUsages())
		{
			switch(attUsage)
			{
				case COLORING:
				{
					if(coloringAttributes != null)
					{
						if(!coloringAttributes.contains(att))
							coloringAttributes.add(att);
					}
					break;
				}
				case GROUPING:
				{
					if(groupingAttributes != null)
					{
						if(!groupingAttributes.contains(att))
							groupingAttributes.add(att);
					}
					break;
				}
				case DESCRIBING:
				{
					if(describingAttributes != null)
					{
						if(!describingAttributes.contains(att))
							describingAttributes.add(att);
					}
					break;
				}
				case FILTERING:
				{
					if(filteringAttributes != null)
					{
						if(!filteringAttributes.contains(att))
							filteringAttributes.add(att);
					}
					break;
				}
				case LABELING:
				{
					if(labelingAttributes != null)
					{
						if(!labelingAttributes.contains(att))
							labelingAttributes.add(att);
					}
					break;
				}
				default: break;
			}
		}
	}
		
	/**
	 * Contexts are collected only from the first trace, so the project needs at least one trace or
	 * get(0) throws. Each context list is sorted by ID before its attributes are registered.
	 */
	public static void mapSettings(Project project)
	{
		//list of sorted contexts
		ArrayList<Context> resourceContexts = new ArrayList<Context>();
		ArrayList<Context> claimContexts = new ArrayList<Context>();
		ArrayList<Context> dependencyContexts = new ArrayList<Context>();
		
		for(Claim c : project.getTraces().get(0).getClaims())
		{
			Resource r=getResource(c);
			if(!resourceContexts.contains(r.getContext()))
				resourceContexts.add(r.getContext());	
			
			if(!claimContexts.contains(c.getContext()))
				claimContexts.add(c.getContext());
		}
		
		for(Dependency dep : project.getTraces().get(0).getDependencies())
		{
			if(!dependencyContexts.contains(dep.getContext()))
				dependencyContexts.add(dep.getContext());
		}
		
		ContextComparator contextComparator = new ContextComparator();
		Collections.sort(resourceContexts, contextComparator);
		Collections.sort(claimContexts, contextComparator);
		Collections.sort(dependencyContexts, contextComparator);
		
		//get the userSettings
		UserSettings userSettings = project.getUserSettings();
		
		addAttributeUsages(claimContexts, userSettings.getClaimModelAttributes(), userSettings.getClaimColoringAttributes(), 
							userSettings.getClaimGroupingAttributes(), userSettings.getClaimDescribingAttributes(), 
							userSettings.getClaimFilteringAttributes(), userSettings.getClaimLabelingAttributes());
		addAttributeUsages(resourceContexts, userSettings.getResourceModelAttributes(), null, 
				userSettings.getResourceGroupingAttributes(), userSettings.getResourceDescribingAttributes(), 
				userSettings.getResourceFilteringAttributes(), null);
		addAttributeUsages(dependencyContexts, userSettings.getDependencyModelAttributes(), userSettings.getDependencyColoringAttributes(), 
				null, userSettings.getDependencyDescribingAttributes(), 
				userSettings.getDependencyFilteringAttributes(), null);
		
		//set all resource filtering attribute values to all filtering values of the attribute
		for(Attribute att : userSettings.getResourceFilteringAttributes())
		{
			// Every filtering attribute starts with all of its values selected, so nothing is
			// filtered out initially.
			userSettings.getResourceFilteringAttributeValues().put(att, att.getAttributeFilteringValues());
		}
		
		//and set all claim filtering attribute values to all filtering values of the attribute
		for(Attribute att : userSettings.getClaimFilteringAttributes())
		{
			userSettings.getClaimFilteringAttributeValues().put(att, att.getAttributeFilteringValues());
		}
		
		//and set all dependency filtering attribute values to all filtering values of the attribute
		for(Attribute att : userSettings.getDependencyFilteringAttributes())
		{
			userSettings.getDependencyFilteringAttributeValues().put(att, att.getAttributeFilteringValues());
		}
		
		//map user settings for all traces
		for(Trace trace : project.getTraces())
		{
			HashMap<Attribute, ArrayList<char[]>> uniqueResourceFilteringValues = project.getUserSettings().getResourceModelFilteringAttributeValues();
			HashMap<Attribute, ArrayList<char[]>> uniqueClaimFilteringValues = project.getUserSettings().getClaimModelFilteringAttributeValues();
			HashMap<Attribute, ArrayList<char[]>> uniqueDependencyFilteringValues = project.getUserSettings().getDependencyModelFilteringAttributeValues();
			
			// putAll lets a later trace's values replace an earlier trace's for the same attribute
			// key.
			uniqueResourceFilteringValues.putAll(ModelQuery.selectResourceModelFilteringAttributeValues(project, 
					project.getTraces().indexOf(trace)));
			
			uniqueClaimFilteringValues.putAll(ModelQuery.selectClaimModelFilteringAttributeValues(project, 
					project.getTraces().indexOf(trace)));
			
			uniqueDependencyFilteringValues.putAll(ModelQuery.selectDependencyModelFilteringAttributeValues(project, 
					project.getTraces().indexOf(trace)));
		}
	}
	
	/**
	 * Orders contexts by ascending context ID.
	 */
	public static class ContextComparator implements Comparator<Context>
	{
		@Override
		public int compare(Context c1, Context c2)
		{
			int comp;
			if(c1.getContextID() < c2.getContextID())
				comp = -1;
			else if(c1.getContextID() == c2.getContextID())
				comp = 0;
			else comp = 1;
			
			return comp;
		}
		
	}
	
	/**
	 * Orders attributes by ascending attribute ID, the order addAttributeUsages relies on for its
	 * common attributes.
	 */
	public static class AttributeComparator implements Comparator<Attribute>
	{
		/**
		 * Compares two attributes by their ID
		 * @param a1 first attribute to compare
		 * @param a2 second attribute to compare
		 */
		@Override
		public int compare(Attribute a1, Attribute a2) 
		{
			int comp;
			if(a1.getAttributeID() < a2.getAttributeID())
				comp = -1;
			else if(a1.getAttributeID() == a2.getAttributeID())
				comp = 0;
			else comp = 1;
			return comp;
		}	
		
	}
	
	public static void mapStatisticSettings(Project project)
	{
		UserSettings userSettings = project.getUserSettings();
		
		// Only an empty list is filled, so repeated calls do not add duplicate quantity
		// attributes.
		if(userSettings.getQuantityAttributes().size() == 0 )
		{
			for(Quantity quantity: project.getConfiguration().getQuantities())
			{
				// quantities are represented as attributes
				Attribute a1 = new Attribute();
				a1.setAttributeID(quantity.getQuantityID());
				a1.setAttributeName(quantity.getQuantityName());
				userSettings.getQuantityAttributes().add(a1);
			}
		}
	}
	/**
	 * Converts model dependencies into chart dependencies addressed by series index and item
	 * index. A dependency whose source or sink claim has no recorded task is dropped. The showing
	 * type then keeps all dependencies, only those within one series, or only those that cross
	 * series.
	 */
	public static DependencyCollection translateDependencies(
			TimeTaskSeriesCollection taskSeriesCollection,
			ArrayList<Dependency> dependencies, List<Attribute> coloringAttributes, DependencyShowingType showingType) 
	{
		DependencyCollection translatedDependencies=new DependencyCollection();
		if(showingType==DependencyShowingType.NONE)
		{
			return translatedDependencies;
		}
		for(Dependency dep:dependencies)
		{
			// An end anchored at a claim's start is tied to the first part of a split claim.
			DependencyType type=dep.getDependencyType();
			boolean sourceStart=type==DependencyType.SOURCE_START2_SINK_START || type==DependencyType.SOURCE_START2_SINK_STOP;
			boolean sinkStart=type==DependencyType.SOURCE_STOP2_SINK_START || type==DependencyType.SOURCE_START2_SINK_START;
			// Claims that were never split have no first-part entry, so the lookup falls back to
			// claimToTask.
			taskRef sourceRef=sourceStart?claimToFirstTask.getOrDefault(dep.getSource(), claimToTask.get(dep.getSource())):claimToTask.get(dep.getSource());
			taskRef sinkRef=sinkStart?claimToFirstTask.getOrDefault(dep.getSink(), claimToTask.get(dep.getSink())):claimToTask.get(dep.getSink());
			if(sourceRef!=null && sinkRef!=null)
			{
				// Series indices are looked up by name in the given collection, which must hold
				// the series translateClaims produced.
				org.jfree.data.gantt.Dependency newDep=new org.jfree.data.gantt.Dependency(taskSeriesCollection.getSeriesIndex(sourceRef.getSeriesName()),
						sourceRef.getTaskId(),taskSeriesCollection.getSeriesIndex(sinkRef.getSeriesName()),sinkRef.getTaskId());
				String coloringId = getColoringId(dep, coloringAttributes);
				newDep.setColoringId(coloringId);
				switch(dep.getDependencyType())
				{
				case SOURCE_STOP2_SINK_START:
					{
						newDep.setType(org.jfree.data.gantt.Dependency.Type.SOURCE_END_TO_SINK_START);
						break;
					}
				case SOURCE_STOP2_SINK_STOP:
				{
					newDep.setType(org.jfree.data.gantt.Dependency.Type.SOURCE_END_TO_SINK_END);
					break;
				}
				case SOURCE_START2_SINK_START:
				{
					newDep.setType(org.jfree.data.gantt.Dependency.Type.SOURCE_START_TO_SINK_START);
					break;
				}
				case SOURCE_START2_SINK_STOP:
				{
					newDep.setType(org.jfree.data.gantt.Dependency.Type.SOURCE_START_TO_SINK_END);
					break;
				}
				}
				
				switch(showingType)
				{
					case CROSS_GROUP_ONLY:
						{
							// Cross-group means the source and sink tasks lie in different series.
							if(newDep.getSinkSeries()!=newDep.getSourceSeries())
							{
								translatedDependencies.addDependecy(newDep);
							}
							break;
						}
					case IN_GROUP_ONLY:{
						if(newDep.getSinkSeries()==newDep.getSourceSeries())
						{
							translatedDependencies.addDependecy(newDep);
						}
						break;
					}
					case ALL:
						{
							translatedDependencies.addDependecy(newDep);
							break;
						}
				}
			}
		}
		return translatedDependencies;
	}
	
	/**
	 * Locates a task by its series name and its item index within that series.
	 */
	private static class taskRef
	{
		String seriesName;
		int taskId;
		/**
		 * @return the seriesName
		 */
		public String getSeriesName() {
			return seriesName;
		}
		/**
		 * @return the taskId
		 */
		public int getTaskId() {
			return taskId;
		}
		taskRef(String series,int task)
		{
			seriesName=series;
			taskId=task;
		}
		
	}
}
