package nl.zenderix.trace.mtl;

import java.util.List;

import nl.zenderix.mtl.DefaultAtomicPropositionFactory;
import nl.zenderix.mtl.MTLException;
import nl.zenderix.mtl.MTLbuilder;
import nl.zenderix.mtl.MTLformula;
import nl.zenderix.mtl.parser.TokenMgrError;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * MTLdialog provides the user interface for the MTL check analysis. 
 * The dialog is a wrapper for an MTL specification and some other parameters.
 * <p>Here are the parameters for it:
 * <ul>
 * <li><tt>Apply to filtered view</tt>: this applies the given MTL formulas
 *     to a filtered view of the trace. 
 * </li>
 * 
 * <li><tt>Interpret as prefix</tt>: this interprets the given MTL formulas
 *     as specifications for a trace prefix. 
 * </li>
 * 
 * <li><tt>Explanation</tt>: this explains why a formula holds for a given trace. 
 * </li>
 * 
 * <li><tt>MTL spec</tt>: this is the syntactic text specification for the formula
 *     following the MTL grammar.
 * </li>
 * </ul>
 * </p>
 * <p>The parameters are kept between dialog instances by the {@link Settings} class.</p>
 */
public final class MTLdialog extends Dialog {
       
	/**
	 * Kept as fields so the prefix checkbox listener can enable or disable them. They are set only
	 * once addExplainCheckbox has run.
	 */
	private Label neutralLabel;
	private Button neutral;
	
    /** the settings shared by all dialog instances */
    private static final Settings settings = new Settings();
    
    /**
     * Instantiates a new MTL dialog with parent shell and content 
     * of the MTL specification. 
     * @param parentShell the parent shell
     * 
     * @param mtlSpec this is the MTL spec that will be used in the 
     * 		  "<tt>MTL spec</tt>" text to be edited.
     */
    public MTLdialog(final Shell parentShell, final String mtlSpec) {
        super(parentShell);
        
        // A null or empty spec keeps the formula from the previous dialog, because Settings is
        // static. A non-empty spec replaces it.
        if ((mtlSpec != null) && !("".equals(mtlSpec)))
        	settings.setMtlFormula(mtlSpec);
    }
    
    /* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
	}

	/**
     * Gets the string representation of the MTL spec.
     *
     * @return the MTL spec
     */
    public String getMTLspec() { 
    	// Comment lines are removed on each call. The stored text keeps them.
    	return removeComment(settings.getMtlFormula());
    }
    
    /* removes # comments lines from the given spec */
    private String removeComment(final String text) {
    	final StringBuilder builder = new StringBuilder();
    	
    	// Splits on \n only, so a trailing \r stays on each line. Lines whose first non-blank
    	// character is # are dropped, and every kept line gets a newline appended. Empty text
    	// gives "\n".
    	final String[] tokens = text.split("\\n");
    	if (tokens != null)
	        for (int i = 0; i < tokens.length; i++) {
	        	// if first char is not a '#' (comment) character, add it to the parser
	        	if (!tokens[i].trim().startsWith("#"))
	        		builder.append(tokens[i]).append("\n");
	        }
        return builder.toString();
    }
    
    /************************************************
     * 												*
     *            	Parameters accessors			* 
     * 												*
     ************************************************/
    
    /**
     * Gets the MTL formulas.
     *
     * @return the mTL formulas
     */
    public List<MTLformula> getMTLformulas() { 
    	// Null until an OK has parsed successfully. Because Settings is shared, it may hold
    	// formulas from an earlier dialog.
    	return settings.getPhis();
    }
    
    /**
     * Flag indicating whether we apply formula to the filtered view or not.
     *
     * @return true, if apply to filtered view
     */
    public boolean applyToFilteredView() { 
    	return settings.applyFilter(); 
    }
    
    /**
     * Flag indicating whether we interpret the MTL formula as a prefix 
     * flow or not.
     *
     * @return true, if interpret as prefix
     */
    public boolean interpretAsPrefix() { 
    	return settings.interpretAsPrefix(); 
    }
    
    /**
     * Gets the flag wheter we explain the prefix when it brings "clear" 
     * evidence that the formula <i>does not hold</i>.
     *
     * @return <code>true</code> if one needs to explain bad ones
     */
    public boolean explainBad() {
    	return settings.explainBad();
    }
    
    /**
     * Gets the flag wheter we explain the prefix when it brings "clear" 
     * evidence that the formula <i>can neither be proven valid or invalid</i>.
     *
     * @return <code>true</code> if one needs to explain neutral ones
     */    
    public boolean explainNeutral() {
    	return settings.explainNeutral();
    }
    
    /**
     * Gets the flag wheter we explain the prefix when it brings "clear" 
     * evidence that the formula <i>holds</i>.
     *
     * @return <code>true</code> if one needs to explain good ones
     */    
    public boolean explainGood() {
    	return settings.explainGood();
    }
        
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
     */
    @Override
    protected void buttonPressed(final int buttonId) {
        
        if (buttonId == IDialogConstants.OK_ID) {
        
        	// check syntax of MTL spec
        	try {
        		// Parses the raw stored text, # lines included, not the text returned by
        		// getMTLspec.
        		final List<MTLformula> phis = MTLbuilder.from(settings.getMtlFormula(), new DefaultAtomicPropositionFactory());
        		settings.setPhis(phis);
        	} catch (MTLException e) {
        		MessageDialog.openError(getShell(), "MTL syntax error", e.getMessage());
        		return;
			} catch (TokenMgrError e) {
				MessageDialog.openError(getShell(), "MTL syntax error", e.getMessage());
				return;
			}
        }
        
        // Buttons other than OK close the dialog without parsing.
        super.buttonPressed(buttonId);
    }
    
    /** the text describing the MTL dialog */
    private static final String TITLE = "MTL checking";

    @Override
    protected Control createDialogArea(final Composite parent) {
        final Composite composite = (Composite)super.createDialogArea(parent);
        
        /** set the dialog title */
        composite.getShell().setText(TITLE);
        
        /** tells to dialog to use GridLayout for its controls */
        composite.setLayout(new GridLayout(1, true));
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        /** draw the dialog contents */
        draw(composite);
        
        return composite;
    }
    
    private Label addLabelJustifiedLeft(final Composite parent, final String text) {
    	final Label label = new Label(parent, SWT.HORIZONTAL);
    	label.setText(text);
    	
    	final GridData labelData = new GridData();
    	labelData.horizontalAlignment = GridData.BEGINNING;
    	labelData.grabExcessHorizontalSpace = true;
    	label.setLayoutData(labelData);
    	
    	return label;
    }
    
    private void draw(final Composite composite) {
    	
    	// Replaces the one-column layout set by createDialogArea with two equal columns: General
    	// and Explanations sit side by side, and the spec group spans both.
    	composite.setLayout(new GridLayout(2, true));
    	
		/** draw the parameters panel */
		final Group generalGroup = new Group(composite, SWT.SHADOW_IN);
		generalGroup.setText("General");
		generalGroup.setLayout(new GridLayout(2, false));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
    	generalGroup.setLayoutData(data);
    	
    	addFilterCheckbox(generalGroup);
    	addInterpretCheckbox(generalGroup);
    	 
    	final Group explanationsGroup = new Group(composite, SWT.SHADOW_IN);
    	explanationsGroup.setLayout(new GridLayout(2, false));
    	data = new GridData(SWT.FILL, SWT.FILL, true, false);
    	explanationsGroup.setLayoutData(data);
    	explanationsGroup.setText("Explanations");
    	
    	addExplainCheckbox(explanationsGroup);
    	
		/** draw the MTL specification panel */
		final Group mtlgroup = new Group(composite, SWT.SHADOW_IN);
		mtlgroup.setText("MTL specification");
		mtlgroup.setLayout(new GridLayout(1, false));
    	final GridData mtlData = new GridData(GridData.FILL_BOTH);
    	mtlData.horizontalSpan = 2;
    	mtlgroup.setLayoutData(mtlData);
		
    	addMTLspec(mtlgroup);
		
		mtlgroup.setVisible(true);
        generalGroup.setVisible(true);

		applyDialogFont(composite);
    }
    
    private void addFilterCheckbox(final Composite parent) {
    	
		addLabelJustifiedLeft(parent, "Apply to filtered view");
    	
    	/** filtering check button */
		final Button cb = new Button(parent, SWT.CHECK);
		cb.setSelection(settings.applyFilter());
		cb.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Every listener writes to the shared settings as soon as it fires, so pressing
				// Cancel does not revert changes.
				settings.setApplyFilter(cb.getSelection());
			}    			
		});
    }
    
    private void addInterpretCheckbox(final Composite parent) {
    	
		addLabelJustifiedLeft(parent, "Interpret as prefix");
    	
    	/** prefix interpretation check button */
		final Button cb = new Button(parent, SWT.CHECK);
		cb.setSelection(settings.interpretAsPrefix());
		cb.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				settings.setInterpretAsPrefix(cb.getSelection());
				// Disabling the neutral checkbox does not clear explainNeutral. A previously set
				// true value is still reported by explainNeutral().
				setVisibleNeutralExample(settings.interpretAsPrefix());
			}    			
		});
    }
    
    private void addExplainCheckbox(final Group group) {
	    	
			addLabelJustifiedLeft(group, "when property is satisfied");
			final Button good = new Button(group, SWT.CHECK);
			good.setSelection(settings.explainGood());
			good.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					settings.setExplainGood(good.getSelection());
				}    			
			});
			
			addLabelJustifiedLeft(group, "when property is NOT satisfied");
			final Button bad = new Button(group, SWT.CHECK);
			bad.setSelection(settings.explainBad());
			bad.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					settings.setExplainBad(bad.getSelection());
				}    			
			});
			
			// Must be assigned before setVisibleNeutralExample runs, both at the end of this
			// method and from the prefix checkbox listener.
			neutralLabel = addLabelJustifiedLeft(group, "when validity is unknown");
			neutral = new Button(group, SWT.CHECK);
			neutral.setSelection(settings.explainNeutral());
			neutral.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					settings.setExplainNeutral(neutral.getSelection());
				}    			
			});
			// Sets the initial enabled state to match the stored prefix flag.
			setVisibleNeutralExample(settings.interpretAsPrefix());
    }
    
    private void setVisibleNeutralExample(final boolean visible) {
    	neutralLabel.setEnabled(visible);
    	neutral.setEnabled(visible);
    }
    
    private void addMTLspec(final Group group) {
    	final Text mtlText = new Text(group, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
    	/** make text editable */
    	mtlText.setEnabled(true);
    	
    	/** set tab size and screen layout */
    	mtlText.setTabs(4);
    	final GridData gridData = new GridData(GridData.FILL_BOTH);
    	gridData.widthHint = 600;
    	gridData.heightHint = 300;
    	mtlText.setLayoutData(gridData);
    	
    	/** set a monospaced font */
    	final Font font = new Font(group.getDisplay(), "Courier New", 10, SWT.NORMAL);
    	mtlText.setFont(font);
    	mtlText.addDisposeListener(e -> font.dispose());
    	
    	mtlText.setText(settings.getMtlFormula());
    	
    	mtlText.addModifyListener(new ModifyListener() {

    		@Override
    		public void modifyText(ModifyEvent e) {
    			// The stored spec is trimmed on every edit. The text field itself keeps its
    			// whitespace.
    			settings.setMtlFormula(mtlText.getText().trim());    			
    		}
    		
    	});
    }
    		    	
    /************************************************
     * 												*
     *            		Shared Settings		 		* 
     * 		  Keeps current tool values     		*
     * 												*
     ************************************************/
    
    private static class Settings {
        /**
         * Defaults: filtered view on, prefix interpretation off, only unsatisfied results
         * explained, empty spec.
         */
        private boolean applyFilter       = true;
        private boolean interpretAsPrefix = false;
        private boolean explainBad = true;
        private boolean explainNeutral = false;
        private boolean explainGood = false;
        private String mtlFormula = "";
        private List<MTLformula> phis = null;
        
		/**
		 * Every accessor locks the same shared instance, so each single read or write is atomic. A
		 * sequence of calls is not atomic as a whole.
		 */
		public synchronized boolean applyFilter() {
			return applyFilter;
		}
		public synchronized void setApplyFilter(boolean applyFilter) {
			this.applyFilter = applyFilter;
		}
		public synchronized boolean interpretAsPrefix() {
			return interpretAsPrefix;
		}
		public synchronized void setInterpretAsPrefix(boolean interpretAsPrefix) {
			this.interpretAsPrefix = interpretAsPrefix;
		}
		public synchronized boolean explainBad() {
			return explainBad;
		}
		public synchronized void setExplainBad(boolean explainBad) {
			this.explainBad = explainBad;
		}
		public synchronized boolean explainNeutral() {
			return explainNeutral;
		}
		public synchronized void setExplainNeutral(boolean explainNeutral) {
			this.explainNeutral = explainNeutral;
		}
		public synchronized boolean explainGood() {
			return explainGood;
		}
		public synchronized void setExplainGood(boolean explainGood) {
			this.explainGood = explainGood;
		}
		public synchronized String getMtlFormula() {
			return mtlFormula;
		}
		public synchronized void setMtlFormula(String mtlFormula) {
			this.mtlFormula = mtlFormula;
		}
		public synchronized List<MTLformula> getPhis() {
			return phis;
		}
		public synchronized void setPhis(List<MTLformula> phis) {
			this.phis = phis;
		}
    }
}
