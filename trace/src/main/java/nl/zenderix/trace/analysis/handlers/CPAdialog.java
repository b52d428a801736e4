/*
 * Dialog that collects the parameters for critical path analysis: whether to merge claims, whether
 * to work on the filtered view, an epsilon, and an optional XML file of data dependencies. All
 * values live in one static Settings object, so choices carry over between openings of the dialog,
 * and callers read them through the getters after the dialog closes. Each control's listener
 * writes its value straight into Settings. The epsilon field and the dependency selection each set
 * a validity flag, and checkOkButton enables OK only while both flags hold.
 * createButtonsForButtonBar runs that check once more, because the OK button does not exist while
 * the dialog area is being drawn.
 */
package nl.zenderix.trace.analysis.handlers;

import java.io.File;

import nl.zenderix.dset.trace.analysis.DependencyParseException;
import nl.zenderix.dset.trace.analysis.DependencyProvider;
import nl.zenderix.trace.model.ganttchart.Claim;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public final class CPAdialog extends TrayDialog implements Listener
{
    private static final String NO_FILE_SELECTED = "No file selected...";
    private static final String TITLE = "Critical path analysis";

    /**
     * These flags belong to each dialog while the settings are shared; a new dialog works them out
     * again from the stored settings as its controls are drawn.
     */
    private boolean epsilonInputOk = true;
    private boolean dependencyInputOk = true;
    
    /**
     * Static, so every dialog instance reads and writes the same settings for as long as the class
     * is loaded.
     */
    private static final Settings settings = new Settings();

    /**
     * Holds the parameters chosen in the dialog; every accessor is synchronized on the object.
     */
    private static class Settings {

        /**
         * Default settings.
         */
        private boolean mergeClaims = true;
        /**
         * An epsilon of 0 is the default value, and ticking the default box puts it back.
         */
        private boolean useDefaultEpsilon = true;
        private double epsilon = 0d;
        private boolean applyFilter = true;
        private boolean useDependencies = false;
        /**
         * setDepFile sets the file together with the provider and the error message, so the file
         * is non-null only while a parsed provider is present.
         */
        private File depFile = null;
        
        /**
         * Data dependencies provider.
         */
        private DependencyProvider<Claim> provider = null;
        
        /**
         * Error message in case an invalid dependency file is selected.
         */
        private String dependencyError = null;

        public synchronized boolean mergeClaims() {
            return mergeClaims;
        }
        
        public synchronized void setMergeClaims(boolean mergeClaims) {
            this.mergeClaims = mergeClaims;
        }
        
        public synchronized boolean useDefaultEpsilon() {
            return useDefaultEpsilon;
        }
        
        public synchronized void setUseDefaultEpsilon(boolean useDefaultEpsilon) {
            this.useDefaultEpsilon = useDefaultEpsilon;
        }
        
        public synchronized double getEpsilon() {
            return epsilon;
        }
        
        public synchronized void setEpsilon(double epsilon) {
            this.epsilon = epsilon;
        }
        
        public synchronized boolean applyFilter() {
            return applyFilter;
        }
        
        public synchronized void setApplyFilter(boolean applyFilter) {
            this.applyFilter = applyFilter;
        }

        public synchronized boolean useDependencies() {
            return useDependencies;
        }
        
        public synchronized void setUseDependencies(boolean useDependencies) {
            this.useDependencies = useDependencies;
        }
        
        public synchronized File getDepFile() {
            return depFile;
        }
        
        /**
         * Parses the file into a provider; on success it stores the provider and the file and
         * clears the error. A parse failure clears both and keeps the message for display, so
         * choosing a bad file also drops a good one chosen before. The return value tells whether
         * parsing worked.
         */
        public synchronized boolean setDepFile(File depFile) {
            try {
                this.provider = XMLDependencyProvider.from(depFile);
                this.dependencyError = null;
                this.depFile = depFile;
                return true;
            } catch (DependencyParseException e) {
                this.provider = null;
                this.dependencyError = e.getMessage();
                this.depFile = null;
                return false;
            }
        }
        
        public synchronized DependencyProvider<Claim> getProvider() {
            return this.provider;
        }
        
        public synchronized String getDependencyError() {
            return this.dependencyError;
        }

    }

    public CPAdialog(final Shell parentShell)
    {
        super(parentShell);
    }

    /**
     * Registered for SWT.Help on the dialog area, but it ignores the event.
     */
    public void handleEvent(final Event e)
    {
        // do nothing
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        // The OK button exists only after the superclass call, so the validity flags are first
        // applied here; checks made while drawing found no button.
        super.createButtonsForButtonBar(parent);
        // check whether the OK button should be enabled
        checkOkButton();
    }

    public boolean mergeClaims()
    {
        return settings.mergeClaims();
    }

    public double getEpsilon()
    {
        return settings.getEpsilon();
    }

    public boolean applyToFilteredView()
    {
        return settings.applyFilter();
    }
    
    public boolean useDependencies() {
        return settings.useDependencies();
    }
    
    /**
     * Null until a file has parsed; it can stay non-null after the dependency box is unticked,
     * because unticking does not clear it.
     */
    public DependencyProvider<Claim> getDependencyProvider() {
        return settings.getProvider();
    }

    @Override
    protected Control createDialogArea(final Composite parent)
    {
        final Composite composite = (Composite) super.createDialogArea(parent);
        composite.getShell().setText(TITLE);
        composite.setLayout(new GridLayout(1, true));
        draw(composite);

        composite.addListener(SWT.Help, this);
        return composite;
    }

    private void draw(final Composite composite)
    {
        final Group cpaGroup = new Group(composite, SWT.SHADOW_IN);
        cpaGroup.setText("CPA parameters");
        // Each row fills exactly four cells (a label, a checkbox and two more widgets), so every
        // add method below creates four widgets and the next row starts at the first column.
        cpaGroup.setLayout(new GridLayout(4, false));
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
        cpaGroup.setLayoutData(data);

        // The order of these calls sets the order of the rows, top to bottom.
        addMergeCheckbox(cpaGroup);
        addFilterCheckbox(cpaGroup);
        addEpsilonCheckbox(cpaGroup);
        addDependencyCheckbox(cpaGroup);


        cpaGroup.setVisible(true);
        applyDialogFont(composite);
    }

    private void addMergeCheckbox(final Group cpaGroup)
    {
        final Label lb = new Label(cpaGroup, SWT.HORIZONTAL);
        lb.setText("Merge claims");
        final Button mergeCheckBox = new Button(cpaGroup, SWT.CHECK);
        mergeCheckBox.setSelection(settings.mergeClaims());

        // Empty labels fill the two unused cells of the row.
        final Label empty1 = new Label(cpaGroup, SWT.HORIZONTAL);
        final Label empty2 = new Label(cpaGroup, SWT.HORIZONTAL);

        mergeCheckBox.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                settings.setMergeClaims(mergeCheckBox.getSelection());
            }
        });
    }

    private void addFilterCheckbox(final Group cpaGroup)
    {
        final Label lb = new Label(cpaGroup, SWT.HORIZONTAL);
        lb.setText("Apply to filtered view");
        final Button filterCheckBox = new Button(cpaGroup, SWT.CHECK);
        filterCheckBox.setSelection(settings.applyFilter());

        final Label empty1 = new Label(cpaGroup, SWT.HORIZONTAL);
        final Label empty2 = new Label(cpaGroup, SWT.HORIZONTAL);

        filterCheckBox.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                settings.setApplyFilter(filterCheckBox.getSelection());
            }
        });
    }

    private void addEpsilonCheckbox(final Group cpaGroup)
    {
        final Label label = new Label(cpaGroup, SWT.HORIZONTAL);
        label.setText("Use default epsilon");

        // add epsilon check box
        final Button epsilonCheck = new Button(cpaGroup, SWT.CHECK);
        epsilonCheck.setSelection(settings.useDefaultEpsilon());

        // add epsilon text field
        final Text epsilonText = new Text(cpaGroup, SWT.BORDER | SWT.SINGLE);
        GridData eData = new GridData();
        eData.horizontalIndent = 10;
        eData.horizontalAlignment = SWT.FILL;
        eData.grabExcessHorizontalSpace = true;
        eData.widthHint = 150;
        // Shows the stored epsilon, for example "0.0" when the default is in use.
        epsilonText.setText(Double.toString(settings.getEpsilon()));
        epsilonText.setLayoutData(eData);

        // add error text field
        final Text epsilonError = new Text(cpaGroup, SWT.READ_ONLY | SWT.WRAP);
        GridData errorData = new GridData();
        errorData.horizontalAlignment = SWT.TOP;
        errorData.grabExcessHorizontalSpace = true;
        errorData.minimumWidth = 75;
        epsilonError.setLayoutData(errorData);
        epsilonError.setBackground(epsilonError.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
        epsilonError.setForeground(new Color(null, 255, 0, 0));
        // The field is hidden while the default is in use; when a custom value was stored earlier,
        // it is checked at once so the flag and the error text match it.
        epsilonText.setVisible(!settings.useDefaultEpsilon());
        if (!settings.useDefaultEpsilon())
            checkEpsilonError(epsilonText, epsilonError);

        epsilonCheck.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e)
            // if checked -> disable text box and set default value
            {
                boolean useDefault = epsilonCheck.getSelection();
                settings.setUseDefaultEpsilon(useDefault);
                // Ticking the default hides the field and resets both the text and the setting to
                // 0; that setText also fires the modify listener, which parses "0.0". Unticking
                // shows the stored epsilon again.
                if (useDefault)
                {
                    epsilonText.setVisible(false);
                    epsilonText.setText("0.0");
                    settings.setEpsilon(0d);
                }
                else
                {
                    epsilonText.setVisible(true);
                    epsilonText.setText(Double.toString(settings.getEpsilon()));
                }
                // Checks again so the flag matches the text that was just reset or shown.
                checkEpsilonError(epsilonText, epsilonError);
            }
        });

        epsilonText.addModifyListener(new ModifyListener() {
            public void modifyText(final ModifyEvent e)
            {
                // Parses on every edit; a valid number is stored at once, while an invalid one
                // leaves the last valid epsilon in the settings and disables OK.
                checkEpsilonError(epsilonText, epsilonError);
            }
        });
    }

    private void addDependencyCheckbox(final Group cpaGroup) {
        final Label lb2 = new Label(cpaGroup, SWT.HORIZONTAL);
        lb2.setText("Use data dependencies");
        final Button depCheckBox = new Button(cpaGroup, SWT.CHECK);
        depCheckBox.setSelection(settings.useDependencies());
        // When dependencies were left on from an earlier opening, the flag is worked out again;
        // only the flag changes, since the OK button does not exist yet.
        if (settings.useDependencies())
            checkDependencyFile();
        

        final Label file = new Label(cpaGroup, SWT.BORDER);
        GridData layoutData = new GridData();
        layoutData.widthHint = 200;
        layoutData.horizontalIndent = 10;
        layoutData.horizontalAlignment = SWT.FILL;
        layoutData.grabExcessHorizontalSpace = true;
        file.setLayoutData(layoutData);
        // Shows only the file name, not its folder.
        if (settings.getDepFile() == null)
            file.setText(NO_FILE_SELECTED);
        else
            file.setText(settings.getDepFile().getName());
        
        final Button selectFile = new Button(cpaGroup, SWT.NONE);
        selectFile.setText("Select file");
        selectFile.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
        // The file label and the chooser button are shown only while dependencies are ticked.
        file.setVisible(settings.useDependencies());
        selectFile.setVisible(settings.useDependencies());

        depCheckBox.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                boolean useDependencies = depCheckBox.getSelection();
                settings.setUseDependencies(useDependencies);
                file.setVisible(settings.useDependencies());
                selectFile.setVisible(settings.useDependencies());
                // Ticking with no parsed provider disables OK; unticking always clears the
                // dependency half of the check.
                checkDependencyFile();
            }
        });

        selectFile.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e)
            {
                FileDialog fd = new FileDialog(cpaGroup.getShell(), SWT.OPEN);
                fd.setText("Select dependency descriptor file...");
                // Opens the chooser in the folder of the previously chosen file, when there is
                // one.
                if (settings.getDepFile() != null)
                    fd.setFilterPath(settings.getDepFile().getParentFile()
                            .getAbsolutePath());
                String[] filterExt = { "*.xml" };
                fd.setFilterExtensions(filterExt);
                // Null when the user cancels; the settings then stay as they were, but the check
                // below still runs.
                String selected = fd.open();
                if (selected != null)
                    if (settings.setDepFile(new File(selected)))
                        file.setText(new File(selected).getName());
                    else {
                        // setDepFile has already cleared the stored file, so the label is reset to
                        // match after the parse error is shown.
                        MessageDialog.openError(getShell(),
                                "CPA dependency selection",
                                settings.getDependencyError());
                        file.setText(NO_FILE_SELECTED);
                    }
                checkDependencyFile();
            }
        });
    }

    /**
     * Checks whether the dependency file is selected if useDependencies is true.
     */
    private void checkDependencyFile() {
        // Starts out valid and fails only when dependencies are wanted but no provider has parsed.
        dependencyInputOk = true;
        if (settings.useDependencies()) {
            DependencyProvider<Claim> p = settings.getProvider();
            if (p == null)
                dependencyInputOk = false;
        }
        checkOkButton();
    }

    private void checkEpsilonError(final Text epsilonText, final Text epsilonError)
    {
        try
        {
            final String s = epsilonText.getText();
            // Double.parseDouble ignores leading and trailing whitespace and accepts forms such as
            // "1e-3", "NaN" and "Infinity"; an empty string or "abc" throws and lands in the
            // catch.
            settings.setEpsilon(Double.parseDouble(s));
            epsilonInputOk = true;
            epsilonError.setEnabled(false);
            epsilonError.setVisible(false);
        }
        catch (final NumberFormatException e)
        {
            // The error label and the flag are updated only while the label is still alive; if it
            // has been disposed, the flag keeps its earlier value.
            if (!epsilonError.isDisposed())
            {
                epsilonError.setText("Not a real");
                epsilonError.setEnabled(true);
                epsilonError.setVisible(true);
                // Repaints the group at once so the message appears while the user is still
                // typing.
                epsilonError.getParent().update();
                epsilonInputOk = false;
            }
        }
        checkOkButton();
    }

    /**
     * Checks whether the ok button should be clickable or not. It is not
     * clickable when:
     * <ul>
     * <li>The epsillon input field is not a double.</li>
     * <li>The dependency file is not selected and useDependencies is true.</li>
     * </ul>
     */
    private void checkOkButton()
    {
        // getButton returns null before the button bar is built, so checks made that early change
        // only the flags.
        final Control button = getButton(IDialogConstants.OK_ID);
        if (button != null)
            button.setEnabled(epsilonInputOk && dependencyInputOk);
    }
}
