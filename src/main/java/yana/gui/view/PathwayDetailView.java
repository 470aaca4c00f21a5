package yana.gui.view;

import com.zenvitor.Log;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import yana.app.model.DefaultEquationFormatter;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.event.IReactionListener;
import yana.app.model.event.ReactionEvent;
import yana.app.model.graph.NetworkGraphModel;
import yana.gui.view.graph.NetworkGraphView;

/**
 * Displays information about an elementary mode.
 */
public class PathwayDetailView extends JPanel implements IView, IReactionListener {

    /** the subject (model) that is observed */
    protected IReaction           subject       = null;

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panMain = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel lblReactions = new JLabel();
    JTextArea txtReactions = new JTextArea();
    JLabel lblNettoReaction = new JLabel();
    JTextArea txtNettoReaction = new JTextArea();
    JLabel lblReversibility = new JLabel();
    JTextField txtReversibility = new JTextField();
    private JTabbedPane tabPane = new JTabbedPane();
    private NetworkGraphView graphView;
    private NetworkGraphModel graphModel;
    private IView reaView;

    /**
     * Standard constructor.
     * @param subject IReaction
     * @param template graph model whose vertex positions and visibilities are
     *            copied; if null, the default layout is applied
     */
    public PathwayDetailView(IReaction subject, NetworkGraphModel template) {
        // The view registers itself with the reaction here, and only closing() removes it, so the
        // reaction keeps a reference to this view until then. A null subject fails on the next
        // line.
        this.subject = subject;
        subject.addReactionListener(this);

        // subreaction view, on copies: the mode's own list is read-only, and these lists re-sort
        // when a reaction is renamed
        reaView = ViewFactory.createReactionListView(
            CollectionFactory.listenableReactions(new ArrayList<IReaction>(subject.getSubReactions())), true);

        // create graph view
        graphModel = ModelFactory.createNetworkGraphModel(new ArrayList<IReaction>(subject.getSubReactions()));
        // The graph view must exist before jbInit(), which puts it into the second tab.
        graphView = ViewFactory.createNetworkGraphView(graphModel);
        // Without a template, the default layout places the vertices. With a template, both
        // positions and visibilities are copied from it and no layout is run.
        if (template == null) {
            graphView.applyDefaultLayout();
        }
        else {
            // take vertex positions and visibility from template
            graphModel.copyVertexPositions(template);
            graphModel.copyVertexVisibilities(template);
        }

        // A failure in jbInit() is only logged, and construction goes on with a partly built
        // panel.
        try {
            jbInit();
        }
        catch(Exception ex) {
            Log.out(ex);
        }

        // add subreactions table
        panMain.add(reaView.getGraphicalRepresentation(), new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

        // This must run after jbInit(), which sets the text areas to empty. Called earlier, its
        // values would be overwritten.
        updateView();
    }

    /**
     * Alternative Ctor with only one argument.
     *
     * @param subject IReaction
     */
    public PathwayDetailView(IReaction subject) {
        this(subject, null);
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        panMain.setLayout(gridBagLayout1);
        lblReactions.setText("Participating reactions:");
        txtReactions.setEditable(false);
        txtReactions.setText("");
        txtReactions.setLineWrap(true);
        lblNettoReaction.setText("Net reaction:");
        txtNettoReaction.setEditable(false);
        txtNettoReaction.setSelectionStart(11);
        txtNettoReaction.setText("");
        txtNettoReaction.setLineWrap(true);
        // The outer panel and the detail panel both get a 640 x 480 minimum and preferred size.
        this.setMinimumSize(new Dimension(640, 480));
        this.setPreferredSize(new Dimension(640, 480));
        panMain.setMinimumSize(new Dimension(640, 480));
        panMain.setPreferredSize(new Dimension(640, 480));
        lblReversibility.setEnabled(true);
        lblReversibility.setText("Reversibility:");
        txtReversibility.setEditable(false);
        this.add(tabPane, BorderLayout.CENTER);
        tabPane.add("Detail info", panMain);
        tabPane.add("Graph view", graphView);
        // Grid rows: 0 holds the reactions field, 2 the subreaction table added by the
        // constructor, 3 the net reaction and 4 the reversibility. Row 1 stays empty. Only row 2
        // has a vertical weight, so it takes all extra height.
        panMain.add(lblReactions, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
        panMain.add(txtReactions, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        panMain.add(lblNettoReaction, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0, 0));
        panMain.add(txtNettoReaction, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        panMain.add(lblReversibility, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        panMain.add(txtReversibility, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    }

    private void updateView() {
        // The reactions field shows the subject's name, not a list of its subreactions.
        txtReactions.setText(subject.getName());
        txtNettoReaction.setText(subject.getReactionEquation(DefaultEquationFormatter.getInstance()));
        if (subject.isReversible()) {
            txtReversibility.setText("reversible");
        }
        else {
            txtReversibility.setText("irreversible");
        }
    }

    /**
     * Does nothing as this panel does not accept modifications on the data
     * that could be saved.
     */
    public void save() {
    }

    /**
     * Always returns false as viewed data is not editable.
     *
     * @return boolean
     */
    public boolean verify() {
        return false;    //no need to save
    }

    /**
     * Returns null as no buttons are used in this panel.
     *
     * @return JPanel
     */
    public JPanel getButtonPanel() {
        return null;
    }

    /**
     * Returns this panel.
     *
     * @return Component
     */
    public Component getGraphicalRepresentation() {
        return this;
    }

    /**
     * Get the panels title.
     *
     * @return String
     */
    public String getTitle() {
        return "Elementary mode";
    }

    /**
     * Removes the view as listener from the observed reaction, and closes the subreaction view.
     */
    public void closing() {
        // Without this call the reaction keeps notifying, and referencing, a discarded view.
        subject.removeReactionListener(this);
        reaView.closing();
    }

    /**
     * Only the three text fields are refreshed here. The graph model is built once, at
     * construction, from the subreactions present then.
     */
    public void reactionChanged(ReactionEvent e) {
        updateView();
    }
}
