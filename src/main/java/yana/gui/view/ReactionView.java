/*
 * A Swing form that edits one reaction: its name, description, kM value, turnover number,
 * reversible flag, and two tables of substrates and products. The constructor listens to the
 * subject, builds the layout, attaches the tables to a separate working copy, fills the fields
 * from the subject and then copies the subject's metabolites into the working copy. verify()
 * checks the input before save() writes the fields and the metabolite set back to the subject and
 * may add the subject to the container. The noUpdate flag stops the view from refreshing itself
 * from the change events that save() itself causes, and closing() detaches the view from the
 * subject.
 */
package yana.gui.view;

import com.zenvitor.gui.controls.NumericTextField;
import com.zenvitor.gui.panels.table.TablePanel;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.Reactions;
import yana.app.model.event.IReactionListener;
import yana.app.model.event.ReactionEvent;
import yana.app.model.tableModel.ReactantTableModel;
import yana.gui.actions.ActionFactory;
import yana.gui.view.documents.EnzymeNameDoc;
import yana.gui.view.documents.LongNameDoc;
import yana.io.IconRepository;

public class ReactionView extends JPanel implements IView, IReactionListener {

    JPanel panBase = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    TitledBorder titledBorder1;
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * The reaction being edited; fields are read from it in updateView() and written to it only in
     * save().
     */
    private IReaction subject = null;
    // Working copy of the reactants edited in the tables; copied back to the subject on save
    private IReaction workingCopy = ModelFactory.createEnzyme();
    /**
     * Collection searched by name for uniqueness in verify() and to which save() may add the
     * subject.
     */
    private Collection<IReaction> container = null;
    private JPanel enzymePanel = new JPanel();
    JPanel substratePanel = new JPanel(new BorderLayout());
    JPanel productPanel = new JPanel(new BorderLayout());
    BorderLayout borderLayout2 = new BorderLayout();
    JTextField txtName = new JTextField();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JPanel panData = new JPanel();
    JLabel lblTurnoverNumber = new JLabel();
    JLabel lblName = new JLabel();
    JLabel lblKmValue = new JLabel();
    JCheckBox chkReversible = new JCheckBox();
    JLabel lblReversible = new JLabel();
    JTextField txtKmValue = new NumericTextField();
    JTextField txtTurnoverNumber = new NumericTextField();
    TitledBorder titledBorder2;
    private TablePanel<IMetabolite> substrateTablePanel;
    private TablePanel<IMetabolite> productTablePanel;
    private ReactantTableModel substrateTableModel = null;
    private ReactantTableModel productTableModel = null;
    private JLabel lblLongName = new JLabel("Description:");
    private JTextArea txtLongName = new JTextArea();
    private JScrollPane panLongName = new JScrollPane(txtLongName);
    /**
     * True only while save() runs, so the subject's own change events do not reload the fields
     * halfway through the write.
     */
    private boolean noUpdate;

    public ReactionView(IReaction subject, Collection<IReaction> container) throws HeadlessException {
        this.subject = subject;
        this.container = container;

        // Registered here and removed in closing(); reactionChanged() then reloads the fields
        // whenever the subject changes.
        subject.addReactionListener(this);

        // Keeps both tables in step with the working copy; the listener dereferences the table
        // models, which stay null until init() has run.
        workingCopy.addReactionListener(new IReactionListener() {
            @Override
            public void reactionChanged(ReactionEvent e) {
                substrateTableModel.updateReactants();
                productTableModel.updateReactants();
            }
        });

        txtName.setDocument(new EnzymeNameDoc());
        txtLongName.setDocument(new LongNameDoc());
        // A layout failure is only printed, so construction goes on with whatever jbInit() managed
        // to build.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init() must run before initReactants(), which calls the table models that init()
        // creates; updateView() then fills the fields from the subject.
        init();
        updateView();
        initReactants();

        txtName.requestFocus();
        txtName.selectAll();
    }

    private void init() {

        panLongName.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        panLongName.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        txtLongName.setWrapStyleWord(true);
        txtLongName.setLineWrap(true);


        // Both tables and their add/delete actions work on workingCopy, so edits in the tables
        // leave the subject untouched until save().
        substrateTableModel = ModelFactory.createSubstrateTableModel(workingCopy);
        productTableModel = ModelFactory.createProductTableModel(workingCopy);

        substrateTablePanel = new TablePanel<IMetabolite>(substrateTableModel, workingCopy.getSubstrates());
        substrateTablePanel.setTitle("Substrates");
        substrateTablePanel.addWest(ActionFactory.createNewSubstrateAction(workingCopy));
        substrateTablePanel.addWest(ActionFactory.createDeleteSubstrateAction(workingCopy));

        substratePanel.add(substrateTablePanel, BorderLayout.CENTER);

        productTablePanel = new TablePanel<IMetabolite>(productTableModel, workingCopy.getProducts());
        productTablePanel.setTitle("Products");
        productTablePanel.addWest(ActionFactory.createNewProductAction(workingCopy));
        productTablePanel.addWest(ActionFactory.createDeleteProductAction(workingCopy));

        productPanel.add(productTablePanel, BorderLayout.CENTER);

        // kM and turnover number are hidden but still filled by updateView() and read by save(),
        // so their stored values survive a save unless the text is not a valid integer.
        lblKmValue.setVisible(false);
        lblTurnoverNumber.setVisible(false);
        txtKmValue.setVisible(false);
        txtTurnoverNumber.setVisible(false);

    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 2), "Enzyme");
        titledBorder2 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153), 2), "Enzyme data");
        panBase.setBorder(BorderFactory.createEtchedBorder());
        panBase.setLayout(gridBagLayout1);
        setLayout(borderLayout1);
        enzymePanel.setLayout(borderLayout2);
        txtName.setBackground(Color.orange);
        txtName.setPreferredSize(new Dimension(4, 19));
        txtName.setText("");
        panData.setLayout(gridBagLayout3);
        lblTurnoverNumber.setText("Turnover number");
        lblName.setText("Name");
        lblKmValue.setText("kM value");
        chkReversible.setText("");
        lblReversible.setText("Reversible?");
        txtKmValue.setText("");
        txtTurnoverNumber.setText("");
        enzymePanel.setBorder(titledBorder2);
        this.setPreferredSize(new Dimension(500, 600));
        this.add(panBase, java.awt.BorderLayout.CENTER);

        // The enzyme data spans both columns at the top with weighty 0.3; substrates and products
        // share the row below side by side with weighty 0.7 each, so they take most of the extra
        // height.
        panBase.add(enzymePanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
        enzymePanel.add(panData, java.awt.BorderLayout.CENTER);
        panData.add(lblName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        panData.add(txtName, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        panData.add(lblLongName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        // The description area is the only row of panData with weighty 1.0, so it takes all spare
        // vertical space in the data panel.
        panData.add(panLongName, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

        panData.add(lblKmValue, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        panData.add(txtKmValue, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        panData.add(lblTurnoverNumber, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        panData.add(txtTurnoverNumber, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        panData.add(lblReversible, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 95), 0, 0));
        panData.add(chkReversible, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        panBase.add(substratePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.7, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 5), 0, 0));
        panBase.add(productPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.7, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
    }

    @Override
    public void save() {
        noUpdate = true;
        subject.setName(txtName.getText());
        subject.setLongName(txtLongName.getText());
        try {
            // Integer.valueOf throws NumberFormatException on empty, non-numeric or
            // out-of-int-range text, for example "" or "12a"; the value then becomes 0.
            subject.setKM(Integer.valueOf(txtKmValue.getText()));
        } catch (NumberFormatException nfe) {
            subject.setKM(0);
        }
        try {
            subject.setTurnoverNumber(Integer.valueOf(txtTurnoverNumber.getText()));
        } catch (NumberFormatException nfe) {
            subject.setTurnoverNumber(0);
        }
        subject.setReversible(chkReversible.isSelected());

        // Removals are collected first and applied in one step, so the subject's collection is not
        // changed while it is being iterated.
        Set<IMetabolite> deleteList = new HashSet<>();
        for (IMetabolite meta : subject.getMetabolites()) {
            if (!workingCopy.getMetabolites().contains(meta)) {
                deleteList.add(meta);
            }
        }
        subject.getMetabolites().removeAll(deleteList);
        // Adds metabolites that are new in the working copy and copies the coefficient of every
        // one, existing ones included; for example subject {A, B} and working copy {B, C} end as
        // {B, C} with the coefficients of B and C from the working copy.
        for (IMetabolite meta : workingCopy.getMetabolites()) {
            if (!subject.getMetabolites().contains(meta)) {
                subject.getMetabolites().add(meta);
            }
            subject.setStoichiometricCoefficient(meta, workingCopy.getStoichiometricCoefficient(meta));
        }

        // The subject is added only when findByName returns null for the entered name.
        if (Reactions.findByName(container, txtName.getText()) == null) {
            container.add(subject);
        }
        noUpdate = false;
    }

    /**
     * Replaces the working copy's metabolites with the subject's, coefficient by coefficient, then
     * refreshes both tables.
     */
    private void initReactants() {
        workingCopy.getMetabolites().clear();
        for (IMetabolite meta : subject.getMetabolites()) {
            workingCopy.getMetabolites().add(meta);
            workingCopy.setStoichiometricCoefficient(meta, subject.getStoichiometricCoefficient(meta));
        }

        substrateTableModel.updateReactants();
        productTableModel.updateReactants();
    }

    private void updateView() {
        txtName.setText(subject.getName());
        txtLongName.setText(subject.getLongName());
        // Numbers are shown as plain decimal text, for example a kM of 0 appears as "0".
        txtKmValue.setText(String.valueOf(subject.getKM()));
        txtTurnoverNumber.setText(String.valueOf(subject.getTurnoverNumber()));
        chkReversible.setSelected(subject.isReversible());
    }

    @Override
    public Component getGraphicalRepresentation() {
        return this;
    }

    @Override
    public String getTitle() {
        return "Reaction - new / edit";
    }

    @Override
    public JPanel getButtonPanel() {
        return null;
    }

    /**
     * Checks run in order and the first failure shows a warning dialog and returns false:
     * non-blank name, name unique in the container, at least one substrate, at least one product.
     */
    @Override
    public boolean verify() {

        String name = txtName.getText().trim();
        if (name.length() == 0) {
            JOptionPane.showMessageDialog(this, "Please enter a name for the enzyme!",
                    "Mandatory field",
                    JOptionPane.INFORMATION_MESSAGE,
                    IconRepository.LARGE_MSG_WARNING_ICON);
            txtName.requestFocus();
            return false;
        }

        // A match on the subject itself is allowed, so an existing reaction can be saved under its
        // own name.
        IReaction test = Reactions.findByName(container, txtName.getText());
        if (test != subject && test != null) {
            JOptionPane.showMessageDialog(this,
                    "Another reaction has the same name!",
                    "Unique identifier required",
                    JOptionPane.INFORMATION_MESSAGE,
                    IconRepository.LARGE_MSG_WARNING_ICON);
            return false;
        }

        // The working copy is checked, not the subject, because the tables edit the working copy
        // and save() has not yet copied it back.
        if (workingCopy.getSubstrates().size() == 0) {
            JOptionPane.showMessageDialog(this,
                    "At least one substrate is required!",
                    "No substrates",
                    JOptionPane.INFORMATION_MESSAGE,
                    IconRepository.LARGE_MSG_WARNING_ICON);
            return false;
        }

        if (workingCopy.getProducts().size() == 0) {
            JOptionPane.showMessageDialog(this,
                    "At leas one product is required!",
                    "No products",
                    JOptionPane.INFORMATION_MESSAGE,
                    IconRepository.LARGE_MSG_WARNING_ICON);
            return false;
        }


        return true;
    }

    @Override
    public void closing() {
        subject.removeReactionListener(this);
    }

    /**
     * Outside save(), any change to the subject reloads all fields from it, which replaces text
     * typed into the form but not yet saved.
     */
    @Override
    public void reactionChanged(ReactionEvent e) {
        if (noUpdate) {
            return;
        }

        updateView();
    }
}
