package yana.gui.view;

import com.zenvitor.gui.controls.NumericTextField;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.Network;
import yana.app.model.event.INetworkListener;
import yana.app.model.event.IReactionListener;
import yana.app.model.event.NetworkEvent;
import yana.app.model.event.ReactionEvent;
import yana.gui.actions.ActionFactory;
import yana.gui.actions.NewMetaboliteAction;
import yana.io.IconRepository;

/**
 * Panel used to create a reactions substrates or products. Following
 * information is added:
 * <ul>
 * <li> a metabolite
 * <li> a stoichiometric coefficient
 * </ul>
 *
 * @see IReaction
 */
public class ReactantView extends JPanel implements IView, IReactionListener,
        INetworkListener {
    /*
     * VIEWTYPE
     */

    public static enum ViewType {
        SUBSTRATE_VIEW, PRODUCT_VIEW
    }

    JPanel jPanel1 = new JPanel();

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    JLabel lblCoefficient = new JLabel();

    NumericTextField txtCoefficient = new NumericTextField();

    JLabel lblMetabolite = new JLabel();

    BorderLayout borderLayout1 = new BorderLayout();

    private IReaction subject = null;

    /**
     * This is built during field initialisation, before the constructor body runs. It works on the
     * network singleton's metabolite list, and initComboBox() preselects the metabolite it holds.
     */
    private NewMetaboliteAction newMetaAction = 
        ActionFactory.createNewMetaboliteAction(
            Network.getInstance().getMetabolites());
    
    private JButton cmdNew = new JButton(newMetaAction);

    private ViewType viewType = null;

    JComboBox cmbMetabolite = new JComboBox();

    /* supply list model for combo-box */
    DefaultComboBoxModel comboModel;

    /**
     * Initializes the reaction view.
     *
     * @param subject IReaction
     * @param viewType represents a UI for reactants which are products or
     *            substrates
     */
    public ReactantView(IReaction subject, ViewType viewType) {
        // init variables
        this.subject = subject;
        this.viewType = viewType;

        // Registers with the global network and the reaction. closing() removes both, and until
        // then the network singleton keeps this view reachable.
        Network.getInstance().addNetworkListener(this);
        subject.addReactionListener(this);
 
        // The combo box is filled here and again after jbInit(). Each call builds a new model from
        // the network's current metabolites.
        initComboBox();

        // init view; value type 0 restricts the field to integers
        txtCoefficient.setValueType(NumericTextField.INTEGER);
        // Removes the name text the button took from the action.
        cmdNew.setText("");
        try {
            jbInit();
        }
        catch (Exception e) {
            // Layout failures are only printed, and the constructor continues.
            e.printStackTrace();
        }
        
        initComboBox();
    }

    /**
     * Initializes the combo-box by applying a data model to it.
     */
    private void initComboBox() {
        
        // Every call replaces the model, so an earlier user choice is lost. The exception is the
        // metabolite the new-metabolite action holds, which is selected again.
        comboModel = ModelFactory.createMetaboliteComboBoxModel(
                Network.getInstance().getMetabolites());

        cmbMetabolite.setModel(comboModel);
        IMetabolite meta = newMetaAction.getMetabolite();
        if (meta != null)
            cmbMetabolite.setSelectedItem(meta);
    }

    private void jbInit() throws Exception {
        jPanel1.setLayout(gridBagLayout1);
        lblCoefficient.setText("Stoichiometric coefficient");
        lblMetabolite.setText("Metabolite");
        this.setLayout(borderLayout1);
        // The default of 1 passes the coefficient check in verify().
        txtCoefficient.setText("1");
        
        cmbMetabolite.setPreferredSize(new Dimension(150, 23));
        this.add(jPanel1, BorderLayout.CENTER);

        // insert coefficient label
        jPanel1.add(lblCoefficient, new GridBagConstraints(0, 0, 1,
                1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0,
                0));
        // insert coefficient text field
        jPanel1.add(txtCoefficient, new GridBagConstraints(1, 0, 2,
                1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0,
                0));
        // insert metabolite label
        jPanel1.add(lblMetabolite, new GridBagConstraints(0, 1, 1,
                1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0,
                0));
        // insert metabolite new button
        jPanel1.add(cmdNew, new GridBagConstraints(2, 1, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5,
                5, 5, 5), 0, 0));
        // insert metabolite combo-box
        jPanel1.add(cmbMetabolite, new GridBagConstraints(1, 1, 1,
                1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0,
                0));
    }

    /**
     * Saves the new substrate or product by adding the selected metabolite
     * to the reaction and setting its stoichiometric coefficient.
     */
    public void save() {

        // save() assumes verify() returned true. An empty or non-integer coefficient throws
        // NumberFormatException on the next line, and the assert is checked only when assertions
        // are enabled.
        IMetabolite selectedMeta = (IMetabolite)cmbMetabolite.getSelectedItem();
        int coeff = Integer.valueOf(txtCoefficient.getText()).intValue();

        assert (selectedMeta != null);

        // Substrates are stored negative and products positive: entering 2 stores -2 for a
        // substrate and 2 for a product. The metabolite is added to the reaction before its
        // coefficient is set.
        if (viewType.equals(ViewType.SUBSTRATE_VIEW)) {
            // invert sign for substrates!
            subject.getMetabolites().add(selectedMeta);
            subject.setStoichiometricCoefficient(
                    selectedMeta, coeff * (-1));
        }
        else { // product view
            // use positive value
            subject.getMetabolites().add(selectedMeta);
            subject.setStoichiometricCoefficient(
                    selectedMeta, coeff);
        }
    }

    /**
     * Verifies if the data entered by the user is valid. <br>
     * <ul>
     * <li> A positive stoichiometric coefficient is needed
     * <li> A metabolite must be chosen
     * <li> A substrate must not yet be a product for the given
     * reaction and vice versa
     * </ul>
     *
     * @return boolean
     */
    public boolean verify() {
        int coeff = 0;

        // look if a stoichiometrical coefficient is set
        try {
            // Empty, non-numeric or out-of-int-range text raises NumberFormatException and is
            // treated as 0. It then fails the check below, like zero and negative values.
            coeff = Integer.valueOf(txtCoefficient.getText()).intValue();
        }
        catch (NumberFormatException nfe) {
            coeff = 0;
        }
        if (coeff <= 0) {
            JOptionPane.showMessageDialog(this,
                            "Please enter a valid stoichiometric coefficient!", 
                            "Input error",
                            JOptionPane.INFORMATION_MESSAGE,
                            IconRepository.LARGE_MSG_WARNING_ICON);
            txtCoefficient.requestFocus();
            return false; /* shortcut here */
        }

        // look if a metabolite is set
        if (cmbMetabolite.getSelectedIndex() < 0) { // nothing selected
            // A negative index means nothing is selected, for example when the network has no
            // metabolites.
            JOptionPane.showMessageDialog(this, 
                "Please choose a metabolite!", "Mandatory field", 
                JOptionPane.INFORMATION_MESSAGE,
                IconRepository.LARGE_MSG_WARNING_ICON);
            cmbMetabolite.requestFocus();
            return false; /* shortcut here */
        }
        
        IMetabolite meta = (IMetabolite)cmbMetabolite.getSelectedItem();
        
        // detect ambiguity: a substrate is not a product and vice versa!
        if (viewType.equals(ViewType.SUBSTRATE_VIEW) && 
                subject.getProducts().contains(meta)) {
                // Only the opposite side is checked. A metabolite already on the same side passes,
                // and save() then sets its coefficient again.
                JOptionPane.showMessageDialog(this, 
                        "The chosen metabolite is already a product for this reaction!",
                        "Illegal reaction", 
                        JOptionPane.INFORMATION_MESSAGE,
                        IconRepository.LARGE_MSG_WARNING_ICON);
                return false;
        }
        else if (viewType.equals(ViewType.PRODUCT_VIEW) && 
                subject.getSubstrates().contains(meta)) {
                JOptionPane.showMessageDialog(this, 
                        "The chosen metabolite is already a substrate for this reaction!",
                        "Illegal reaction", 
                        JOptionPane.INFORMATION_MESSAGE,
                        IconRepository.LARGE_MSG_WARNING_ICON);
                return false;
        }

        return true;
    }

    /**
     * Returns the panels content.
     *
     * @return Component
     */
    public Component getGraphicalRepresentation() {
        return this;
    }

    /**
     * Returns a title.
     *
     * @return String
     *
     */
    public String getTitle() {
        return "Reactant";
    }

    /**
     * Returns null - no additional buttons needed.
     *
     * @return JPanel
     */
    public JPanel getButtonPanel() {
        return null;
    }

    /**
     * Removes the view as listener from the network and the reaction model.
     */
    public void closing() {
        Network.getInstance().removeNetworkListener(this);
        subject.removeReactionListener(this);
    }
    
    /**
     * Any reaction or network change rebuilds the combo model, which can change the current
     * selection.
     */
    public void reactionChanged(ReactionEvent e) {
        initComboBox();
    }
    
    public void networkChanged(NetworkEvent e) {
        initComboBox();
    }
}
