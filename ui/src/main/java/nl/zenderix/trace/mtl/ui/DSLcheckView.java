/*
 * An Eclipse view that lets the user choose a specification from a read-only combo, set two check
 * options, run a check and browse the results as a tree. All work is handed to a
 * DSLviewStateManager: combo selection calls checkViewEnabled, the Check button calls runCheck
 * with the combo index and both checkbox states, and tree selection calls highlight or
 * clearHighlight. The public setEnabled, setMSPECfiles, setTreeContent and runOnUIthread methods
 * are the way back in to update the widgets. The tree shows OpNode formula nodes, and a leaf node
 * expands to one IdListWrapper row holding its unsatisfied ids. The state manager and all widgets
 * exist only after createPartControl has run.
 */
package nl.zenderix.trace.mtl.ui;

import java.net.URL;
import java.util.List;

import nl.zenderix.mtl.InformativePrefix;
import nl.zenderix.trace.mtl.generator.OpNode;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.ViewPart;
import org.osgi.framework.Bundle;

public class DSLcheckView extends ViewPart {
	/**
	 * Created in createPartControl and released in dispose; every listener and dispose call goes
	 * through it.
	 */
	private DSLviewStateManager stateMgr;
	private Combo mspecList=null;
	private Button filterCheckBox=null;
	private Button interpretCheckBox=null;
	private Button checkButton=null;
	private TreeViewer viewer;
	
	public void runOnUIthread(Runnable r) {
		// Posts r asynchronously to the combo's display thread so callers on other threads can
		// touch widgets; once the view's widgets are disposed, r is dropped without running.
		if (!mspecList.isDisposed()) {
			mspecList.getDisplay().asyncExec(r);
		}
	}
	
    /**
	 * Cleaning the UI.
	 */
	@Override
	public void dispose(){
		// The state manager is released before the part itself is torn down.
		stateMgr.dispose();
		super.dispose();
	}

	/**
	 * Create the main control window that contains the check settings and the results tree
	 */
	@Override
	public void createPartControl(final Composite composite) {
		//Init state manager, to allow for later propagation of widget changes -- e.g. which action is allowed
		stateMgr=new DSLviewStateManager(this);
		// Created and initialised before any widget exists, so the widget fields are still null
		// while init runs.
		stateMgr.init();
		
		// Two equal columns; both groups span two, so each takes the full width, settings above
		// results.
		composite.setLayout(new GridLayout(2, true));

		Group g=new Group(composite,SWT.SHADOW_IN);
		// Each row pairs a label in the left column with its control in the right, so the order of
		// the add calls below fixes the row order.
		g.setLayout(new GridLayout(2, false));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		g.setLayoutData(data);
		
		addListSelection(g);
		addFilterCheckbox(g);
		addInterpretCheckbox(g);
		addCheckButton(g);
		
		g.setVisible(true);
		
		addResultsTree(composite);
	}


	/**
	 * Add the combo listing the MSPEC files
	 * @param g is the group to which to add this part of the GUI
	 */
	private void addListSelection(Composite g){
		addLabelJustifiedLeft(g, "Specification to check");
		mspecList=new Combo(g, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER | SWT.H_SCROLL);
		mspecList.setVisible(true);
		mspecList.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				stateMgr.checkViewEnabled();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				stateMgr.checkViewEnabled();
			}
		});
		
		// Fills its cell horizontally, with a preferred width of 200 pixels.
		final GridData d = new GridData(SWT.FILL, SWT.TOP, true, false);
		d.widthHint = 200;
		mspecList.setLayoutData(d);
	}
	
	/**
	 * Add the checkbox that enables/disables filtering of the result trace
	 * @param g is the group to which to add this part of the GUI
	 */
	private void addFilterCheckbox(final Composite g) {
		addLabelJustifiedLeft(g, "Apply to filtered view");
		
		filterCheckBox=new Button(g, SWT.CHECK);
		// Both option checkboxes start checked.
		filterCheckBox.setSelection(true);
		GridData d = new GridData();
		d.horizontalAlignment = GridData.END;
		d.grabExcessHorizontalSpace = false;
		filterCheckBox.setLayoutData(d);
	}
	
	/**
	 * Add the checkbox that enables/disables interpreting the given MSPEC file as a full specification file, or as a 
	 * mere prefix for st standard specification.
	 * @param g is the group to which to add this part of the GUI
	 */
	private void addInterpretCheckbox(final Composite g) {
		addLabelJustifiedLeft(g, "Interpret as prefix");		
		interpretCheckBox=new Button(g, SWT.CHECK);
		interpretCheckBox.setSelection(true);
		final GridData d = new GridData();
		d.horizontalAlignment = GridData.END;
		d.grabExcessHorizontalSpace = false;
		interpretCheckBox.setLayoutData(d);
	}
	
	/**
	 * Add the button that runs the check of the selected MSPEC file.
	 * @param g is the group to which to add this part of the GUI
	 */
	private void addCheckButton(final Composite g) {
		// The empty label fills the left cell so the button lands in the right column like the
		// other controls.
		addLabelJustifiedLeft(g, "");
		checkButton=new Button(g, SWT.PUSH);
		checkButton.setText("Check");
		checkButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The index is -1 when nothing is selected, but setEnabled only enables this
				// button when an item is selected.
				stateMgr.runCheck(mspecList.getSelectionIndex(),
						filterCheckBox.getSelection(),
						interpretCheckBox.getSelection());
			}
		});
		
		GridData d = new GridData();
		d.horizontalAlignment = GridData.END;
		d.grabExcessHorizontalSpace = false;
		checkButton.setLayoutData(d);
	}
	

	private void addResultsTree(Composite composite) {
		Group g=new Group(composite,SWT.SHADOW_IN);
		g.setText("Results");
		g.setLayout(new GridLayout(1, false));
		GridData data2 = new GridData(GridData.FILL_BOTH);
		data2.horizontalSpan = 2;
		g.setLayoutData(data2);
		
		
		// SWT.SINGLE allows at most one selected row, so getFirstElement below is the whole
		// selection.
		viewer=new TreeViewer(g, SWT.SINGLE);
		viewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		
		viewer.setContentProvider(new DSLTreeContentProvider());
		viewer.setLabelProvider(new DSLTreeLabelProvider());
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent e) {
				StructuredSelection s=(StructuredSelection) e.getSelection();
				Object o=s.getFirstElement();
				// Only the id rows under a leaf trigger highlighting; selecting an operator node,
				// or emptying the selection, clears it.
				if (o instanceof IdListWrapper) {
					IdListWrapper w=(IdListWrapper) o;
					try {
						stateMgr.highlight(w,filterCheckBox.getSelection());
					} catch (DSLcheckException e1) {
						// A failed highlight is undone, so a retry runs it again, and shown to the
						// user instead of being propagated out of the listener.
						stateMgr.clearHighlight();
						MessageDialog.openError(composite.getShell(), "Failed to highlight",e1.getMessage());
					}
				} else {
					stateMgr.clearHighlight();
				}
			}
		});
		g.setVisible(true);
	}

	
	private Label addLabelJustifiedLeft(Composite g,String text) {
		// Create a label that is justified to the left
		Label fill = new Label(g, SWT.HORIZONTAL);
		fill.setText(text);
		GridData fillData = new GridData();
		fillData.horizontalAlignment = GridData.BEGINNING;
		// Grabbing the spare width pushes each control to the right, where their END alignment
		// places them.
		fillData.grabExcessHorizontalSpace = true;
		fill.setLayoutData(fillData);
		return fill;
	}
	
	
	@Override
	public void setFocus() {
		
	}
	
	/**
	 * Enable/disable the entire window.
	 * @param enabled, true => enabled, false => disabled
	 */
	public void setEnabled(boolean enabled) {
		mspecList.setEnabled(enabled);
		filterCheckBox.setEnabled(enabled);
		interpretCheckBox.setEnabled(enabled);
		// The button is disabled first and re-enabled only if the view is enabled and a combo item
		// is selected; for example enabled=true with index -1 leaves it disabled.
		checkButton.setEnabled(false);
		if (enabled&&(mspecList.getSelectionIndex()>=0)) {
			checkButton.setEnabled(true);
		}
	}


	public void setTreeContent(List<OpNode> data) {
		// The list becomes the viewer input; getElements turns it into the root rows.
		viewer.setInput(data);
	}


	public void setMSPECfiles(List<String> items) {
		mspecList.setItems(items.toArray(new String[items.size()]));
	}

	private final class DSLTreeContentProvider implements ITreeContentProvider {

		@Override
		public void dispose() {}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

		@Override
		public Object[] getChildren(Object o) {
			if (o instanceof OpNode) {
				OpNode node=(OpNode) o;
				if (node.getBop()==OpNode.Op.LEAF) {
					// A leaf always yields one wrapper with its object id key and unsatisfied ids;
					// hasChildren hides it when that id list is empty.
					IdListWrapper w=new IdListWrapper(node.getLeaf().getObjectIdKey(),node.getLeaf().getNotSatisfiedIds());
					return new Object[]{w};
				} else {
					if (node.getBop()==OpNode.Op.NOT) {
						// A NOT node shows only its first child, even if the list holds more.
						OpNode []result=new OpNode[1];
						result[0]=node.getChildren().get(0);
						return result;
					}
					List<OpNode> children=node.getChildren();
					// Every other operator shows all its children in list order.
					OpNode []result=new OpNode[children.size()];
					for (int i=0;i<children.size();i++) {
						result[i]=children.get(i);
					}
					return result;
					
				}
				
			} else {
				// Id rows and any other objects are leaves of the tree.
				return new Object[0];
			}
		}

		@Override
		public Object[] getElements(Object o) {
			if (o instanceof List) {
				// Any input that is not a List shows an empty tree.
				return ((List<?>) o).toArray();
			} else {
				return new Object[0];
			}
		}

		@Override
		public Object getParent(Object element) {
			// No parent is tracked, so the viewer cannot walk upward from an element.
			return null;
		}

		@Override
		public boolean hasChildren(Object o) {
			if (o instanceof OpNode) {
				OpNode n=(OpNode) o;
				if (n.getBop()==OpNode.Op.LEAF) {
					// Matches getChildren: a leaf expands only when it has unsatisfied ids.
					if(!n.getLeaf().getNotSatisfiedIds().isEmpty()) return true;
					return false;
				} else 
					return true;
			}
			return false;
		}
	}
	
	private static final class DSLTreeLabelProvider implements ILabelProvider {
		
		/**
		 * Four icons created once in the constructor, owned by this provider and released in
		 * dispose.
		 */
		private Image good,bad,neutral,minus;
		public DSLTreeLabelProvider () {
			// Icons are looked up inside the bundle with this symbolic name, by path relative to
			// the bundle root.
			Bundle bundle = Platform.getBundle("nl.zenderix.trace.mtl.stream.ui");
			URL url =FileLocator.find(bundle, new Path("icons/good.png"), null);
			ImageDescriptor imageDesc = ImageDescriptor.createFromURL(url);
			good=imageDesc.createImage();
			
			url =FileLocator.find(bundle, new Path("icons/bad.png"), null);
			imageDesc = ImageDescriptor.createFromURL(url);
			bad=imageDesc.createImage();
			
			url =FileLocator.find(bundle, new Path("icons/neutral.png"), null);
			imageDesc = ImageDescriptor.createFromURL(url);
			neutral=imageDesc.createImage();
			
			url =FileLocator.find(bundle, new Path("icons/notcomp.png"), null);
			imageDesc = ImageDescriptor.createFromURL(url);
			minus=imageDesc.createImage();
		}
		
		@Override
		public void addListener(ILabelProviderListener listener) {}

		@Override
		public void dispose() {
			good.dispose();
			bad.dispose();
			neutral.dispose();
			minus.dispose();
		}

		@Override
		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		@Override
		public void removeListener(ILabelProviderListener listener) {}

		@Override
		public Image getImage(Object o) {
			if (o instanceof OpNode) {
				OpNode node=(OpNode) o;
				// Good, bad and non-informative results get their own icons; any other value falls
				// through to the fourth icon.
				if (node.isSatisfied()==InformativePrefix.GOOD)
						return good;
					if (node.isSatisfied()==InformativePrefix.BAD)
						return bad;
					if (node.isSatisfied()==InformativePrefix.NON_INFORMATIVE)
						return neutral;
					return minus;
			} 
			// Id rows have no icon.
			return null;
		}

		@Override
		public String getText(Object o) {
			if (o instanceof OpNode) {
				OpNode node=(OpNode) o;
				switch (node.getBop()) {
				case LEAF:
					// A leaf is shown by its own text, operators by their name.
					return node.getLeaf().toString();
				case NOT:
					return "NOT";
				case AND:
					return "AND";
				case OR:
					return "OR";
				case IMPLY:
					return "IMPLY";
				default: 
					// An operator value not listed above is rejected.
					throw new IllegalStateException();
								
				}
			}
			// Id rows show the wrapper's "key : [ids]" text.
			return o.toString();
		}
	}


	/**
	 * A value pair of an object id key and an id list; the list is kept as passed in. getChildren
	 * builds a new wrapper on each call, so equals and hashCode over both fields let the viewer
	 * treat equal wrappers as the same row.
	 */
	public static final class IdListWrapper {
		private final String objectIdKey;
		private final List<Integer> list;
		
		public IdListWrapper(String key,List<Integer> list) {
			this.objectIdKey=key;
			this.list=list;
		}

		public String getIdKey() { return objectIdKey; }
		public List<Integer> getObjectIds() { return list; }

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Standard 31-based combination of both fields, with a null field counting as 0.
			result = prime * result + ((list == null) ? 0 : list.hashCode());
			result = prime * result + ((objectIdKey == null) ? 0 : objectIdKey.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			IdListWrapper other = (IdListWrapper) obj;
			// Null-safe comparison: two null lists or two null keys count as equal.
			if (list == null) {
				if (other.list != null)
					return false;
			} else if (!list.equals(other.list))
				return false;
			if (objectIdKey == null) {
				if (other.objectIdKey != null)
					return false;
			} else if (!objectIdKey.equals(other.objectIdKey))
				return false;
			return true;
		}

		@Override
		public String toString() {
			// String.valueOf prints a null key as "null"; for example key "obj" with ids [3, 7]
			// gives "obj : [3, 7]".
			return new StringBuilder(String.valueOf(objectIdKey))
					.append(" : ")
					.append(list.toString())
					.toString();
		}
		
		
	}
}
