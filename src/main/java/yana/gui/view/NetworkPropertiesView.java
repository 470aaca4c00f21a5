/*
 * Edits a network's name and documentation, and shows its creation date read-only. The constructor
 * listens to the network, builds the form in jbInit and copies the model values into it with
 * updateView. updateView runs again on every network change. verify only requires a non-empty
 * name. save writes the documentation and name back while a flag keeps the resulting change events
 * from overwriting the fields, and closing removes the listener.
 */
package yana.gui.view;

import com.zenvitor.gui.controls.AlphaTextArea;
import com.zenvitor.gui.controls.AlphaTextField;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import yana.app.model.INetwork;
import yana.app.model.event.INetworkListener;
import yana.app.model.event.NetworkEvent;
import yana.io.IconRepository;

public class NetworkPropertiesView extends JPanel implements IView,
 INetworkListener {

	JPanel jPanel1 = new JPanel();
	JLabel lblDateOfCreation = new JLabel();
	JTextField txtDateOfCreation = new JTextField();
	JScrollPane spanDocumentation = new JScrollPane();
	JLabel lblName = new JLabel();
	JLabel lblDocumentation = new JLabel();
	AlphaTextField txtName = new AlphaTextField(AlphaTextField.ALPHANUMERIC_PLUS, 100);
	JTextArea txtDocumentation = new AlphaTextArea(AlphaTextArea.ALPHANUMERIC_PLUS, 1000);
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	BorderLayout borderLayout1 = new BorderLayout();

	private INetwork subject = null;

	/**
	 * True only during save, so networkChanged returns early instead of reloading the fields from
	 * the model.
	 */
	private boolean noUpdate;

	public NetworkPropertiesView(INetwork network) throws HeadlessException {

		subject = network;
		subject.addNetworkListener(this);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		updateView();

		txtName.requestFocus();
		txtName.selectAll();
	}

	private void jbInit() throws Exception {
		jPanel1.setPreferredSize(new Dimension(450, 400));
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setLayout(gridBagLayout2);
		lblDateOfCreation.setText("Date of creation");
		txtDateOfCreation.setPreferredSize(new Dimension(100, 19));
		// The creation date is only displayed; save never writes it back.
		txtDateOfCreation.setEditable(false);
		txtDateOfCreation.setText("");
		lblName.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		lblName.setText("Name");
		lblDocumentation.setText("Documentation");

		txtName.setBackground(Color.orange);
		txtName.setPreferredSize(new Dimension(100, 19));
		txtName.setText("");

		txtDocumentation.setOpaque(true);
		txtDocumentation.setPreferredSize(new Dimension(100, 100));
		txtDocumentation.setText("");
		txtDocumentation.setLineWrap(true);
		txtDocumentation.setRows(10);

		this.setLayout(borderLayout1);
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(lblName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		// Each field spans grid columns 1 to 3 with horizontal weight 1.0, so it widens with the
		// panel while the labels in column 0 keep their size.
		jPanel1.add(txtName, new GridBagConstraints(1, 0, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jPanel1.add(lblDateOfCreation, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		jPanel1.add(txtDateOfCreation, new GridBagConstraints(1, 1, 3, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jPanel1.add(lblDocumentation, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		// Only the documentation row has vertical weight, so it takes all spare height. Grid row 2
		// holds no component.
		jPanel1.add(spanDocumentation, new GridBagConstraints(1, 3, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		// The text area sits inside the scroll pane, so text longer than its ten rows can be
		// scrolled.
		spanDocumentation.getViewport().add(txtDocumentation, null);
	}

	/**
	 * Saves the modifications made to the model.
	 */
	public void save() {

		// Setting the documentation may fire networkChanged. Without this flag, updateView would
		// copy the model's old name back into txtName before setName reads it.
		noUpdate = true;

		subject.setDocumentation(txtDocumentation.getText());
		subject.setName(txtName.getText());

		noUpdate = false;
	}

	public Component getGraphicalRepresentation() {
		return this;
	}

	public String getTitle() {
		return "Network - properties";
	}

	/**
	 * Update the view upon changed data in the model.<br>
	 * Data is synchronized with its attached view.
	 */
	private void updateView() {
		txtName.setText(subject.getName());
		txtDateOfCreation.setText(subject.getDateOfCreation());
		txtDocumentation.setText(subject.getDocumentation());
	}

	public JPanel getButtonPanel() {
		return null;
	}

	public boolean verify() {
		// check for valid name-string
		if (txtName.getText().length() == 0) {
			JOptionPane.showMessageDialog(this,
					"Please enter a name!",
					"Mandatory field",
					JOptionPane.INFORMATION_MESSAGE,
					IconRepository.LARGE_MSG_WARNING_ICON);
			// Focus goes back to the name field so the missing name can be typed straight away.
			txtName.requestFocus();
			return false;
		}

		return true;
	}

	public void closing() {
		// Without this removal the network would keep calling this view after it has been closed.
		subject.removeNetworkListener(this);
	}

	// events
	public void networkChanged(NetworkEvent e) {
		if (this.noUpdate) {
			return; // avoid being changed back when writing data to model
		}

		updateView();
	}
}
