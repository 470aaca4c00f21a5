/*
 * Exports the chart of a JFreeChart ChartPanel through the panel's own doSaveAs, which shows a
 * file chooser and writes a PNG. An IOException is shown to the user and logged; a
 * NullPointerException is only logged.
 */
package yana.gui.actions;

import com.zenvitor.Log;
import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.jfree.chart.ChartPanel;

import yana.io.IconRepository;

public class SaveChartPanelAction extends AbstractAction {

    private ChartPanel chartPanel = null;

    public SaveChartPanelAction(ChartPanel chartPanel) {
        super("Export...", IconRepository.SMALL_SAVE_AS_ICON);
        
        putValue(Action.SHORT_DESCRIPTION, "Exports the current " +
                "diagram in PNG format");
        // The panel is fixed at construction, so each chart needs its own action.
        this.chartPanel = chartPanel;
    }

    public void actionPerformed(ActionEvent e) {

        
        try {
            chartPanel.doSaveAs();
        }
        catch(IOException ex) {
            // The error dialog is anchored on the chart panel itself.
            DialogFactory.showErrorMessage(chartPanel, ex.getMessage(),
                    "Error saving file");
            Log.out(ex);
        }
        catch(NullPointerException ex2) {
            Log.out(ex2);
        }
    }

}
