/*
 * Edits one metabolite's name, description and internal or external type in a form, and adds the
 * metabolite to its container on save when it is not there yet. The constructor copies the
 * metabolite's values into the fields and listens for its changes, so the form follows edits made
 * elsewhere. verify rejects an empty name or a name held by another metabolite; save writes the
 * fields back to the model; closing removes the listener. The "add another metabolite" check box
 * writes to a static flag, so its choice carries over to the next form that is built.
 */
package yana.gui.view;

import com.zenvitor.Log;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import yana.app.model.IMetabolite;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.event.IMetaboliteListener;
import yana.app.model.event.MetaboliteEvent;
import yana.gui.view.documents.LongNameDoc;
import yana.gui.view.documents.MetaboliteNameDoc;
import yana.io.IconRepository;

public class MetaboliteView extends JPanel implements IView,
		IMetaboliteListener {

	JPanel jPanel1 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel lblName = new JLabel();
	JTextField txtName = new JTextField();
	JLabel jLabel2 = new JLabel();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton optExtern = new JRadioButton();
	JRadioButton optIntern = new JRadioButton();
	JLabel lblReactionParticipation = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTable reactionTable = null;
	BorderLayout borderLayout1 = new BorderLayout();
	private IMetabolite subject = null;
	private Collection<IMetabolite> container = null;
	JCheckBox chkMoreMetabolites = new JCheckBox();
	/**
	 * Static, so every MetaboliteView shares it: ticking the box in one form pre-ticks it in the
	 * next one.
	 */
	private static boolean moreMetabolites = false;

	private JLabel lblLongName = new JLabel("Description:");
	private JTextField txtLongName = new JTextField();

	/**
	 * True only while save writes to the model, so metaboliteChanged skips refreshing the fields
	 * halfway through a save.
	 */
	private boolean noUpdate;

	public MetaboliteView(IMetabolite subject, Collection<IMetabolite> container)
			throws HeadlessException {
		this.subject = subject;
		this.container = container;
		subject.addMetaboliteListener(this);
		lblReactionParticipation.setVisible(false);

		txtName.setDocument(new MetaboliteNameDoc());
		txtLongName.setDocument(new LongNameDoc());

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The fields are filled only after jbInit has built them. The check box then shows the
		// shared flag left by the previous form.
		updateView();
		chkMoreMetabolites.setSelected(moreMetabolites);

		// Focusing the name with all of its text selected lets the user overtype the current name
		// at once.
		txtName.requestFocus();
		txtName.selectAll();
	}

	private void jbInit() throws Exception {

		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setLayout(gridBagLayout1);
		lblName.setText("Name");
		txtName.setBackground(Color.orange);
		txtName.setText("");
		jLabel2.setText("Type");

		optExtern.setText("external");
		optIntern.setText("internal");
		optIntern.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				optIntern_itemStateChanged(e);
			}
		});
		lblReactionParticipation.setText("Reaction participation");
		this.setLayout(borderLayout1);
		chkMoreMetabolites.setText("add another metabolite?");
		chkMoreMetabolites.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				chkMoreMetabolites_actionPerformed(e);
			}
		});
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(lblName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		jPanel1.add(txtName, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jPanel1.add(lblLongName, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		jPanel1.add(txtLongName, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// The Type label spans rows 2 and 3 so it sits beside both radio buttons, with internal on
		// row 2 above external on row 3.
		jPanel1.add(jLabel2, new GridBagConstraints(0, 2, 1, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 5, 5), 0, 0));
		jPanel1.add(optExtern, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));
		jPanel1.add(optIntern, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		jPanel1.add(chkMoreMetabolites, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		jScrollPane1.getViewport().add(reactionTable, null);
		// Grouping makes the two radio buttons mutually exclusive, matching the single boolean
		// that isInternal returns.
		buttonGroup1.add(optExtern);
		buttonGroup1.add(optIntern);
		optExtern.setMnemonic(KeyEvent.VK_E);
		optIntern.setMnemonic(KeyEvent.VK_I);
		chkMoreMetabolites.setMnemonic(KeyEvent.VK_A);
		// The label's mnemonic moves focus to the name field, because the label is linked to it on
		// the next line.
		lblName.setDisplayedMnemonic(KeyEvent.VK_N);
		lblName.setLabelFor(txtName);
	}

	public boolean isShowNextSelected() {
		return moreMetabolites;
	}

	public void save() {

		// Each setter below may fire metaboliteChanged. Without this flag, updateView could run
		// after setName and reset the radio buttons and description to the old values before
		// setInternal and setLongName read them.
		noUpdate = true;

		// set properties
		subject.setName(txtName.getText());
		subject.setInternal(optIntern.isSelected());
		subject.setLongName(txtLongName.getText());

		// if the action creates a new metabolite
		if (Metabolites.findByName(container, txtName.getText()) == null) {
			container.add(subject);
		}

		noUpdate = false;
	}

	public boolean verify() {
		// check for valid name-string
		if (txtName.getText().length() == 0) {
			JOptionPane.showMessageDialog(this,
					"Please enter a name!",
					"Mandatory field",
					JOptionPane.INFORMATION_MESSAGE,
					IconRepository.LARGE_MSG_WARNING_ICON);
			txtName.requestFocus();
			return false;
		}

		// search for another metabolite with the same name
		IMetabolite test = Metabolites.findByName(
				container,
				txtName.getText());

		// A match on the subject itself is allowed, so editing a metabolite without renaming it
		// passes. For example, keeping "ATP" on the metabolite named "ATP" finds the subject and
		// returns true, while typing a name used by a different metabolite fails.
		if (test != subject
				&& test != null) {
			JOptionPane.showMessageDialog(this,
					"Another metabolite has the same name!",
					"Unique identifier required",
					JOptionPane.INFORMATION_MESSAGE,
					IconRepository.LARGE_MSG_WARNING_ICON);
			txtName.requestFocus();

			return false;
		}

		return true;
	}

	public Component getGraphicalRepresentation() {
		return this;
	}

	public String getTitle() {
		return "Metabolite - New / Edit";
	}

	public JPanel getButtonPanel() {
		return null; // no internal button panel
	}

	public void closing() {
		subject.removeMetaboliteListener(this);
	}

	private void updateView() {
		txtName.setText(subject.getName());
		txtLongName.setText(subject.getLongName());
		// Both buttons are set from the one flag, so exactly one of them ends up selected.
		optIntern.setSelected(subject.isInternal());
		optExtern.setSelected(!subject.isInternal());
	}

	void chkMoreMetabolites_actionPerformed(ActionEvent e) {
		// Writes the shared static flag that isShowNextSelected returns.
		moreMetabolites = chkMoreMetabolites.isSelected();
	}

	void optIntern_itemStateChanged(ItemEvent e) {
		// not needed at the moment
	}

	// event handling
	public void metaboliteChanged(MetaboliteEvent e) {
		if (this.noUpdate) {
			return; // avoid being changed back when writing data to model
		}

		Log.out("Metabolite '" + e.getSource() + "' changed");
		updateView();
	}
}
