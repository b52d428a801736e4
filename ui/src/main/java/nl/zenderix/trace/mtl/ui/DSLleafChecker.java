/*
 * Evaluates a tree of OpNode operators against the first trace of the active editor's project and
 * writes a verdict onto the nodes it visits. checkAndAnnotate times check, which finds the object
 * id attribute named by the leftmost leaf, collects the distinct integer ids of the filtered
 * claims, and hands both to checkDF. checkDF recurses over NOT, AND, OR and IMPLY with a
 * GOOD/BAD/NON_INFORMATIVE logic. Each leaf is turned into MTL formulas that a Checker evaluates
 * on the executor while a progress dialog is shown. dispose should be called once checking is over
 * to stop the executor.
 */
package nl.zenderix.trace.mtl.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import nl.zenderix.mtl.DefaultAtomicPropositionFactory;
import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.mtl.MTLException;
import nl.zenderix.mtl.MTLbuilder;
import nl.zenderix.mtl.MTLcheckerResult;
import nl.zenderix.mtl.MTLformula;
import nl.zenderix.mtl.MTLfuture;
import nl.zenderix.trace.annotation.TraceAnnotationUtil;
import nl.zenderix.trace.model.ganttchart.Attribute;
import nl.zenderix.trace.model.ganttchart.Claim;
import nl.zenderix.trace.model.ganttchart.Configuration;
import nl.zenderix.trace.model.ganttchart.Project;
import nl.zenderix.trace.model.ganttchart.Trace;
import nl.zenderix.trace.mtl.Checker;
import nl.zenderix.trace.mtl.ProgressDialog;
import nl.zenderix.trace.mtl.generator.ASTnode;
import nl.zenderix.trace.mtl.generator.OpNode;
import nl.zenderix.trace.mtl.generator.OpNode.Op;
import nl.zenderix.trace.view.editor.SingleTraceEditor;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class DSLleafChecker {
	
	/**
	 * Runs each leaf's Checker off the calling thread so the progress dialog can be shown
	 * meanwhile; shutdownNow in dispose interrupts any task still running.
	 */
	private final ExecutorService executor;
	private final SingleTraceEditor activeEditor;
	private final boolean filter;
	private final boolean prefix;
	

	
	public DSLleafChecker(SingleTraceEditor activeEditor, boolean filter, boolean prefix) {
		this.activeEditor = activeEditor;
		this.filter = filter;
		this.prefix = prefix;
		executor = Executors.newScheduledThreadPool(0);		
	}
	
	public void dispose() {
		executor.shutdownNow();
	}

	/**
	 * Wraps checker and executor failures in DSLcheckException so callers handle one type; a
	 * DSLcheckException from check itself, such as a user cancel, passes through unchanged.
	 * Elapsed time is logged in whole milliseconds, e.g. 2500000000 ns gives 2500.
	 */
	public void checkAndAnnotate(OpNode n) throws DSLcheckException {
		try {
			long start = System.nanoTime();
			
			check(n);
			
			long end = System.nanoTime();
			TraceAnnotationUtil.log("analysis time (ms) : " + (end - start) / 1000000L + "\n");				
		} catch (MTLException | InterruptedException | ExecutionException e) {
			throw new DSLcheckException("Failed to run check: " + e.getMessage(), e);
		}
	}

	
	// assumes that you run this on the UI thread		
	private InformativePrefix check(OpNode opNode) throws DSLcheckException, MTLException, InterruptedException, ExecutionException {
		Configuration config = activeEditor.getEditorFactory().getProject().getConfiguration();
		// Only the first trace of the project is checked; checkLeaf reopens the same project and
		// trace for every leaf.
		Trace trace = activeEditor.getEditorFactory().getProject().getTraces().get(0);
		String timeScaleUnit = config.getTimeScaleUnit();
		
		Attribute att = getAttribute(config, opNode);
		// ids must hold at least one entry, since the log below reads its first and last elements;
		// every leaf of the tree is checked against this one id list.
		List<Integer> ids = getTraceObjectIds(trace, att);
		
		TraceAnnotationUtil.log("*** Checking: " + opNode);
		TraceAnnotationUtil.log("object ids         : " + ids.get(0) +  " - " + ids.get(ids.size()-1));
		
		return checkDF(opNode, ids, timeScaleUnit);
	}
	
	private Attribute getAttribute(Configuration config, OpNode opNode) throws DSLcheckException {
		String objectIdAttributeName = getObjectIdAttributeName(opNode);		
		
		for (Attribute att : config.getAttributes()) {
			if (att.getAttributeName().equals(objectIdAttributeName)) {
				return att;
			}
		}		
		throw new DSLcheckException("Trace has no attribute with name \"" + objectIdAttributeName + "\"");
	}

	/**
	 * Post-order evaluation: children are evaluated before their parent, and the parent's verdict
	 * is stored with setSatisfied and returned so the level above can combine it.
	 */
	private InformativePrefix checkDF(OpNode node, List<Integer> ids, String traceTimeUnit) throws MTLException, DSLcheckException, InterruptedException, ExecutionException {
		
		if (node.getBop() == Op.LEAF) {
			ASTnode leaf = node.getLeaf();
			
			InformativePrefix r = checkLeaf(leaf, ids, traceTimeUnit);
			node.setSatisfied(r);
			
			return r;
		}
		
		if (node.getBop() == Op.NOT) {
			InformativePrefix sub = checkDF(node.getChildren().get(0), ids, traceTimeUnit);	
			InformativePrefix result = not(sub);			
			node.setSatisfied(result);

			return result;
		}
				
		if (node.getBop() == Op.AND) {
			
			// AND is GOOD only when every child is GOOD, otherwise BAD when any child is BAD,
			// otherwise NON_INFORMATIVE; e.g. GOOD with NON_INFORMATIVE gives NON_INFORMATIVE,
			// NON_INFORMATIVE with BAD gives BAD. All children are evaluated without stopping
			// early, so each gets annotated; a NOT_COMPUTED child counts like NON_INFORMATIVE, and
			// with no children the node is GOOD.
			boolean allGood = true;
			boolean someBad = false;
			for (OpNode child : node.getChildren()) {
				InformativePrefix r = checkDF(child, ids, traceTimeUnit);
				if (r == InformativePrefix.BAD) {
					someBad = true;
				}
				if (r != InformativePrefix.GOOD) {
					allGood = false;
				}
			}
			
			if (allGood) {
				node.setSatisfied(InformativePrefix.GOOD);
				return InformativePrefix.GOOD;
			}
			
			if (someBad) {
				node.setSatisfied(InformativePrefix.BAD);
				return InformativePrefix.BAD;
			}
			
			node.setSatisfied(InformativePrefix.NON_INFORMATIVE);
			return InformativePrefix.NON_INFORMATIVE;
		}
		
		if (node.getBop() == Op.OR) {
			// Dual of AND: BAD only when every child is BAD, otherwise GOOD when any child is
			// GOOD, otherwise NON_INFORMATIVE; e.g. BAD with GOOD gives GOOD. With no children the
			// node is BAD.
			boolean allBad = true;
			boolean someGood = false;
			for (OpNode child : node.getChildren()) {
				InformativePrefix r = checkDF(child, ids, traceTimeUnit);
				
				if (r == InformativePrefix.GOOD) {
					someGood = true;
				}
				if (r != InformativePrefix.BAD) {
					allBad = false;
				}
			}
			
			if (allBad) {
				node.setSatisfied(InformativePrefix.BAD);
				return InformativePrefix.BAD;
			}
			
			if (someGood) {
				node.setSatisfied(InformativePrefix.GOOD);
				return InformativePrefix.GOOD;
			}
			
			node.setSatisfied(InformativePrefix.NON_INFORMATIVE);
			return InformativePrefix.NON_INFORMATIVE;
		}
		
		if (node.getBop() == Op.IMPLY) {
			// a implies b
			InformativePrefix r1 = checkDF(node.getChildren().get(0), ids, traceTimeUnit);
			// When a is BAD the second child is never evaluated, so its subtree receives no
			// verdict from this run.
			if (r1 == InformativePrefix.BAD) {
				// if a is a bad prefix, then a implies b is a good prefix
				node.setSatisfied(InformativePrefix.GOOD);
				return InformativePrefix.GOOD;
			}
			
			InformativePrefix r2 = checkDF(node.getChildren().get(1), ids, traceTimeUnit);
			if (r2 == InformativePrefix.GOOD) {
				// if b is a good prefix, then a implies b is a good prefix
				node.setSatisfied(InformativePrefix.GOOD);
				return InformativePrefix.GOOD;
			}
			
			if (r1 == InformativePrefix.GOOD && r2 == InformativePrefix.BAD) {
				// if a is a good prefix; and b is a bad prefix, then a implies b is a bad prefix
				node.setSatisfied(InformativePrefix.BAD);
				return InformativePrefix.BAD;
			}
					
			// Every other pair, e.g. a NON_INFORMATIVE with b BAD, stays NON_INFORMATIVE.
			node.setSatisfied(InformativePrefix.NON_INFORMATIVE);
			return InformativePrefix.NON_INFORMATIVE;
		}
		
		// not handled
		throw new IllegalStateException("Unknown operator: " + node.getBop());
	}
	
	/**
	 * Swaps GOOD and BAD and leaves NON_INFORMATIVE and NOT_COMPUTED as they are.
	 */
	private InformativePrefix not(InformativePrefix s) {
		switch (s) {
			case BAD: return InformativePrefix.GOOD;
			case GOOD: return InformativePrefix.BAD;
			case NON_INFORMATIVE: return InformativePrefix.NON_INFORMATIVE;
			case NOT_COMPUTED: return InformativePrefix.NOT_COMPUTED;
			default: throw new IllegalStateException();
		}
	}
	

	/**
	 * Derives the leaf's verdict from the per-object results of one Checker run and stores on the
	 * leaf the sorted ids of the objects found BAD.
	 */
	private InformativePrefix checkLeaf(ASTnode leaf, List<Integer> ids, String traceTimeUnit) throws MTLException, DSLcheckException, InterruptedException, ExecutionException {
		Project project = activeEditor.getEditorFactory().getProject();
		Trace trace = project.getTraces().get(0);
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		
		// The formula text depends on the id list and the trace's time scale unit; parsing may
		// yield several formulas, all handed to one Checker.
		String mtl = leaf.generateMTLformula(ids, traceTimeUnit);
		TraceAnnotationUtil.log("checking           : " + mtl);		
		
		List<MTLformula> phis = MTLbuilder.from(mtl, new DefaultAtomicPropositionFactory());	
		
		ProgressDialog progress = new ProgressDialog(shell);
		Checker checker = new Checker(shell, project, trace, progress, phis, filter, new HashSet<>(), prefix, Runtime.getRuntime().availableProcessors());
		
		// The task is submitted before the dialog opens; the dialog's status then decides whether
		// the task is cancelled with interruption or awaited with get, which rethrows a checker
		// failure as ExecutionException.
		Future<MTLfuture> f = executor.submit(checker);
		int status = progress.open();
		if (status == ProgressDialog.CANCELED) {		    	
	    	f.cancel(true);
	    	throw new DSLcheckException("User cancelled computation.");
		}
		MTLfuture future = f.get();

		
		
		List<Integer> notSatIds = new ArrayList<>();
		boolean allGood = true;
		for (MTLcheckerResult r : future.get()) {
			if (r.informative() == InformativePrefix.BAD) {
				// Each result's formula carries its object id as a long in the VALUE property,
				// narrowed to int to match the id list.
				long val = (long) r.getPhi().getProperty("VALUE");
				notSatIds.add((int)val);
			}
			
			if (r.informative() != InformativePrefix.GOOD) {
				allGood = false;
			}
		}
		Collections.sort(notSatIds);
		leaf.setNotSatisfiedIds(notSatIds);
		
		// BAD if any object is BAD, GOOD if all results are GOOD, else NON_INFORMATIVE; an empty
		// result list gives GOOD.
		InformativePrefix result = InformativePrefix.NON_INFORMATIVE;
		if (!notSatIds.isEmpty()) {
			result = InformativePrefix.BAD;
		} else if (allGood) {
			result = InformativePrefix.GOOD;
		}
		
		leaf.setSatisfied(result);
		return result;
	}
	
	
		
	/**
	 * Returns distinct integer ids of the filtered claims in ascending order. The set gives
	 * constant-time duplicate checks. Any value that is not an integer aborts the check; claims
	 * without a value belong to no object.
	 */
	private List<Integer> getTraceObjectIds(Trace trace, Attribute att) throws DSLcheckException {
		List<Integer> ids = new ArrayList<>();
		Set<Integer> added = new HashSet<>();
		
		Project project = activeEditor.getEditorFactory().getProject();
		List<Claim> claims = TraceAnnotationUtil.getFilteredClaims(project.getUserSettings(), trace, filter);

		for (Claim c : claims) {
			if (c.getAttValMap().get(att) == null) {
				continue;
			}
			String stringVal = new String(c.getAttValMap().get(att));
			try {
				Integer val = Integer.parseInt(stringVal);
				// The set keeps only the first occurrence of each id, e.g. values "7", "3", "7"
				// give [7, 3], and [3, 7] after sorting.
				if (!added.contains(val)) {
					ids.add(val);
					added.add(val);
				}
			} catch (NumberFormatException e) {
				throw new DSLcheckException("Object identifier is not an integer: " + stringVal + ", " + c);
			}
		}
		
		// order does not really matter, but just to be sure...
		Collections.sort(ids);
		return ids;
	}
	
	
	/**
	 * Follows the first child down to the leftmost leaf and uses its object id key for the whole
	 * tree; later children are not consulted.
	 */
	private static String getObjectIdAttributeName(OpNode node) {
		if (node.getBop() == Op.LEAF) {
			return node.getLeaf().getObjectIdKey();
		}
		return getObjectIdAttributeName(node.getChildren().get(0));
	}
	
	
}
