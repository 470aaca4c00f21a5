/*
 * Shows the target activity vector in a table panel, with an action to import CSV data into the
 * same vector placed above the table. setTitle changes only the table panel's caption, while
 * getTitle returns a fixed window title; the remaining view methods do nothing or return false or
 * null.
 */
package yana.gui.view;

import com.zenvitor.gui.panels.table.TablePanel;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import yana.app.model.ModelFactory;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.tableModel.FluxMapTableModel;
import yana.gui.actions.ActionFactory;

/**
 * This class shows the target flux distribution.
 */

public class FluxMapView
        extends JPanel
        implements IView
{
    private ActivityVector subject = null;
    private TablePanel tablePanel;
    private FluxMapTableModel tableModel = null;

    public FluxMapView(ActivityVector fd)
    {
        this.subject = fd;
        tableModel = ModelFactory.createFluxMapTableModel(subject);
        // The model is passed to the panel's constructor and then set again through setTableModel.
        tablePanel = new TablePanel<FluxMapTableModel>(tableModel, null);
        tablePanel.setTableModel(tableModel);
        init();
    }

    private void init()
    {
        this.setLayout(new BorderLayout());
        // The import action is bound to this view's vector and placed in the table panel's north
        // area.
        tablePanel.addNorth(ActionFactory.createImportCSVAction(subject));
        add(tablePanel, BorderLayout.CENTER);
    }

    public void setTitle(String title)
    {
        tablePanel.setTitle(title);
    }

    /******************************************************** IView methods **/

    public Component getGraphicalRepresentation()
    {
        return this;
    }

    public String getTitle()
    {
        return "Edit target flux distribution";
    }

    public void closing()
    {}

    public void save()
    {}

    public boolean verify()
    {
        return false;
    }

    public JPanel getButtonPanel()
    {
        return null;
    }
}
