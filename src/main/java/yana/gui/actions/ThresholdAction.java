package yana.gui.actions;

import com.zenvitor.containerModel.ListenableList;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;
import yana.app.model.containerModel.Metabolites;
import yana.gui.MainFrame;
import yana.gui.panels.PanelFactory;
import yana.gui.panels.ThresholdSelectionPanel;
import yana.io.IconRepository;

/**
 * Makes metabolites external by their connectivity. Each new threshold first undoes the last
 * one; a threshold that is not active only undoes it. The state is shared by all instances, since
 * the menu and the toolbar each have one.
 */
public class ThresholdAction extends AbstractAction {

    private static int lastThreshold = 0;
    private static ThresholdSelectionPanel.ThresholdType lastType = ThresholdSelectionPanel.ThresholdType.CENTRALISATION;
    private static boolean lastActive = false;
    /** The metabolites' states before the last threshold, or null. */
    private static Map<IMetabolite, Boolean> memento = null;

    private ListenableList<IMetabolite> metabolites;
    private ListenableList<IReaction> reactions;

    public ThresholdAction(ListenableList<IMetabolite> metabolites, ListenableList<IReaction> reactions) {
        super("Threshold...", IconRepository.SMALL_THRESHOLD_ICON);
        this.metabolites = metabolites;
        this.reactions = reactions;
        putValue(Action.SHORT_DESCRIPTION, "Makes metabolites external by their connectivity.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ThresholdSelectionPanel panel = PanelFactory.createThresholdPanel(lastThreshold, lastType, lastActive);
        if(JOptionPane.showConfirmDialog(MainFrame.getInstance(), panel, "Threshold",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                IconRepository.LARGE_THRESHOLD_ICON) != JOptionPane.OK_OPTION) {
            return;
        }
        lastThreshold = panel.getThreshold();
        lastType = panel.getThresholdType();
        lastActive = panel.isThresholdActive();
        apply(lastThreshold, lastType, lastActive);
    }

    /**
     * Undoes the last threshold, then applies the given one if it is active.
     */
    void apply(int threshold, ThresholdSelectionPanel.ThresholdType type, boolean active) {
        if(memento != null) {
            Metabolites.setStateMemento(metabolites, memento);
            memento = null;
        }
        if(active) {
            memento = Metabolites.createStateMemento(metabolites);
            if(type == ThresholdSelectionPanel.ThresholdType.CENTRALISATION) {
                Metabolites.setCentralisationThreshold(threshold, reactions, metabolites);
            } else {
                Metabolites.setCuttingThreshold(threshold, reactions, metabolites);
            }
        }
    }
}
