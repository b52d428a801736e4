/*
 * Edits the settings of the shared StreamInputService instance: TCP port, the parser's maximum
 * claim count, server or client role, and for a client the host. createDialogArea fills the fields
 * from the service's current values. okPressed writes them back through saveInput before the
 * dialog closes. The claim count is read and saved only when the service has a trace parser, and
 * Cancel leaves the service untouched.
 */
package nl.zenderix.trace.view.dialogs;

import nl.zenderix.trace.controller.parsers.ESIFormatStreamParser;
import nl.zenderix.trace.controller.streaming.ConnectorType;
import nl.zenderix.trace.controller.streaming.StreamInputService;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class StreamingInputDialog extends TitleAreaDialog {

    private Text txtServerPort;
    private Spinner spinnerMaxClaims;
    private Text txtHost;
    private Button btnClient;
    private Button btnServer;

    public StreamingInputDialog(Shell parentShell) {
        super(parentShell);
        
        // Hides the help control that the dialog would otherwise offer.
        setHelpAvailable(false);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        parent.setToolTipText("");
        
        setMessage("Settings for the streaming input service");
        setTitle("TRACE Streaming Input");
        
        Composite area = (Composite) super.createDialogArea(parent);
        Composite container = new Composite(area, SWT.NONE);
        container.setLayout(new FormLayout());
        container.setLayoutData(new GridData(GridData.FILL_BOTH));

        final Label lblServerPort = new Label(container, SWT.NONE);
        final FormData fd_lblServerPort = new FormData();
        fd_lblServerPort.left = new FormAttachment(0, 10);
        fd_lblServerPort.top = new FormAttachment(0, 10);
        lblServerPort.setLayoutData(fd_lblServerPort);
        lblServerPort.setText("TCP port");

        txtServerPort = new Text(container, SWT.BORDER);
        final FormData fd_txtServerPort = new FormData();
        // The port field ends 138 pixels from the container's right edge; the spinner and host
        // field copy its left and right edges, so all inputs line up in one column.
        fd_txtServerPort.right = new FormAttachment(100, -138);
        fd_txtServerPort.left = new FormAttachment(lblServerPort, 64);
        fd_txtServerPort.top = new FormAttachment(lblServerPort, -3, SWT.TOP);
        txtServerPort.setLayoutData(fd_txtServerPort);
        txtServerPort.setText(Integer.toString(StreamInputService.getInstance().getPort()));

        final Label lblMaxClaims = new Label(container, SWT.NONE);
        final FormData fd_lblMaxClaims = new FormData();
        fd_lblMaxClaims.top = new FormAttachment(lblServerPort, 16);
        fd_lblMaxClaims.left = new FormAttachment(lblServerPort, 0, SWT.LEFT);
        lblMaxClaims.setLayoutData(fd_lblMaxClaims);
        lblMaxClaims.setText("Max claims");

        spinnerMaxClaims = new Spinner(container, SWT.BORDER);
        final FormData fd_spinnerMaxClaims = new FormData();
        fd_spinnerMaxClaims.left = new FormAttachment(txtServerPort, 0, SWT.LEFT);
        fd_spinnerMaxClaims.right = new FormAttachment(txtServerPort, 0, SWT.RIGHT);
        fd_spinnerMaxClaims.top = new FormAttachment(lblMaxClaims, -3, SWT.TOP);
        spinnerMaxClaims.setLayoutData(fd_spinnerMaxClaims);

        final Label lblConnectorType = new Label(container, SWT.NONE);
        final FormData fd_lblConnectorType = new FormData();
        fd_lblConnectorType.top = new FormAttachment(lblMaxClaims, 24);
        fd_lblConnectorType.left = new FormAttachment(lblServerPort, 0, SWT.LEFT);
        lblConnectorType.setLayoutData(fd_lblConnectorType);
        lblConnectorType.setText("Server/Client");

        // Attached only to the client radio. SWT sends selection events to a radio both when it
        // becomes selected and when it loses selection, so picking server disables the host field
        // again.
        SelectionListener selectionListener = new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
                Button btn = (Button) event.widget;
                txtHost.setEditable(btn.getSelection());
                txtHost.setEnabled(btn.getSelection());
            }
        };
        
        btnServer = new Button(container, SWT.RADIO);
        // Server starts selected, which matches the read-only host field created below.
        btnServer.setSelection(true);
        final FormData fd_btnServer = new FormData();
        fd_btnServer.top = new FormAttachment(lblConnectorType, -1, SWT.TOP);
        fd_btnServer.left = new FormAttachment(txtServerPort, 0, SWT.LEFT);
        btnServer.setLayoutData(fd_btnServer);
        btnServer.setText("server");

        btnClient = new Button(container, SWT.RADIO);
        final FormData fd_btnClient = new FormData();
        fd_btnClient.top = new FormAttachment(btnServer, 6);
        fd_btnClient.left = new FormAttachment(txtServerPort, 0, SWT.LEFT);
        btnClient.setLayoutData(fd_btnClient);
        btnClient.setText("client");
        btnClient.addSelectionListener(selectionListener);

        Label lblHost = new Label(container, SWT.NONE);
        final FormData fd_lblHost = new FormData();
        // 45 pixels below the connector label leaves room for the two radio buttons stacked beside
        // it.
        fd_lblHost.top = new FormAttachment(lblConnectorType, 45);
        fd_lblHost.left = new FormAttachment(0, 10);
        lblHost.setLayoutData(fd_lblHost);
        lblHost.setText("Host");

        txtHost = new Text(container, SWT.BORDER);
        txtHost.setEditable(false);
        final FormData fd_txtHost = new FormData();
        fd_txtHost.left = new FormAttachment(txtServerPort, 0, SWT.LEFT);
        fd_txtHost.right = new FormAttachment(txtServerPort, 0, SWT.RIGHT);
        fd_txtHost.top = new FormAttachment(lblHost, -3, SWT.TOP);
        txtHost.setLayoutData(fd_txtHost);
        
        // Range 0 to Integer.MAX_VALUE with step 1 and page step 1000; the initial 0 stays shown
        // when the service has no trace parser.
        spinnerMaxClaims.setValues(0, 0, Integer.MAX_VALUE, 0, 1, 1000);

        ESIFormatStreamParser traceParser = StreamInputService.getInstance().getTraceParser();
        if (traceParser != null) {
            int maxClaims = traceParser.getMaxClaims();
            spinnerMaxClaims.setSelection(maxClaims);
        }
        area.pack();

        return area;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // The OK button is relabeled Start but keeps the OK id, so pressing it still runs
        // okPressed.
        createButton(parent, IDialogConstants.OK_ID, "Start", true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    private void saveInput() {

        String portText = txtServerPort.getText();
        // An empty port keeps the service's previous port; text that is not an integer makes
        // parseInt throw a NumberFormatException before anything is saved.
        if (portText != null && !portText.isEmpty()) {
            int port = Integer.parseInt(portText);
            StreamInputService.getInstance().setPort(port);
        }

        // Without a trace parser, the spinner value is read but not stored anywhere.
        int maxClaims = spinnerMaxClaims.getSelection();
        ESIFormatStreamParser traceParser = StreamInputService.getInstance().getTraceParser();
        if (traceParser != null)
            traceParser.setMaxClaims(maxClaims);

        // Server starts selected, so one of the two branches runs. The host is stored only for the
        // client role, with surrounding whitespace removed.
        if (btnClient.getSelection()) {
            // The user chooses the client button for connection type
            StreamInputService.getInstance().setConnectorType(ConnectorType.CLIENT);

            String hostname = txtHost.getText().trim();
            StreamInputService.getInstance().setHost(hostname);
        } else if (btnServer.getSelection()) {
            // The user chooses the server button for connection type
            StreamInputService.getInstance().setConnectorType(ConnectorType.SERVER);
        }
    }

    @Override
    protected void okPressed() {
        // Must run before super.okPressed, which closes the dialog and disposes the widgets read
        // here. A port that is not a number keeps the dialog open.
        try {
            saveInput();
        } catch (NumberFormatException e) {
            MessageDialog.openError(getShell(), "Invalid TCP port", "The TCP port must be a number: " + txtServerPort.getText());
            return;
        }
        super.okPressed();
    }
}
