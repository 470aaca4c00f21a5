/*
 * Displays a matrix as a grid of coloured cells in a matrix control panel, with a toolbar button
 * for CSV export. updateView builds a colour renderer, loads the values and row and column names,
 * and rebinds the export action. When the matrix is a stoichiometry, the view listens for its
 * changes and calls updateView on each one; closing() removes that listener. The title is empty
 * until a caller sets it.
 */
package yana.gui.view;

import com.zenvitor.gui.actions.DefaultActionFactory;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import dalrobex.semiomation.matrixeye.DefaultMatrixCellRenderer;
import dalrobex.semiomation.matrixeye.MatrixCellRenderer;
import dalrobex.semiomation.matrixeye.MatrixControlPanel;

import yana.app.model.event.IStoichiometryListener;
import yana.app.model.event.StoichiometryEvent;
import yana.app.model.matrix.IStoichiometry;
import yana.app.model.matrix.Matrix;
import yana.app.model.matrix.MatrixTableAdapter;

/**
 * Displays a matrix with colored cells.
 */

public class MatrixView
        extends JPanel
        implements IView, IStoichiometryListener
{
    private Matrix subject = null;
    private MatrixControlPanel matrixPanel = null;
    private JToolBar toolbar = new JToolBar();
    private JButton cmdExport = new JButton();
    private String title = "";

    public MatrixView(Matrix subject)
    {
        super(new BorderLayout());
        this.subject = subject;
        // The control panel is sized once, from the column and row counts at construction.
        matrixPanel = new MatrixControlPanel(subject.getColnames().length, subject.getRownames().length);
        if (subject instanceof IStoichiometry)
        {
            ((IStoichiometry) subject).addStoichiometryListener(this);
        }
        this.add(matrixPanel, BorderLayout.CENTER);
        this.add(toolbar, BorderLayout.NORTH);
        toolbar.add(cmdExport);
        // Fills the grid right away, so the view is complete once constructed.
        this.updateView();
    }

    /***************************************************** implementation of IView **/

    public void save()
    {}

    public JPanel getButtonPanel()
    {
        return null;
    }

    public boolean verify()
    {
        return false;
    }

    public Component getGraphicalRepresentation()
    {
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Only stores the text that getTitle returns; nothing on screen changes.
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    public void closing()
    {
        if (subject instanceof IStoichiometry)
        {
            ((IStoichiometry) subject).removeStoichiometryListener(this);
        }
    }

    /**
     * Each call rebuilds the renderer, reloads the data into the control panel and replaces the
     * export action.
     */
    public void updateView()
    {
        MatrixCellRenderer matrixRenderer = null;
        if (subject instanceof IStoichiometry)
        {
            // For stoichiometries, the colour scale spans the value range reported by the subject,
            // a range of Doubles. Other matrices use a fixed scale from -20 to 20.
            matrixRenderer = new DefaultMatrixCellRenderer(subject.getMatrix(), Color.GREEN, Color.BLUE, ((IStoichiometry) subject).getValueRange().getFrom().doubleValue(), ((IStoichiometry) subject).getValueRange().getTo().doubleValue(), null, null);
        }
        else
        {
            matrixRenderer = new DefaultMatrixCellRenderer(subject.getMatrix(), Color.GREEN, Color.BLUE, -20, 20, null, null);
        }
        // Row names are passed before column names, and both trailing arguments are empty int
        // arrays.
        matrixPanel.setData(subject.getMatrix(), matrixRenderer, subject.getRownames(), subject.getColnames(), new int[0], new int[0]);
        // Cross painting is switched off, and the size limits are recomputed for the data just
        // loaded.
        matrixPanel.getMatrixPanel().setPaintCross(false);
        matrixPanel.getMatrixPanel().updateMaxSize();
        // The export works on a table adapter around the subject. Clearing the text keeps the
        // button from showing the action's name.
        cmdExport.setAction(DefaultActionFactory.createCSVTableExportAction(new MatrixTableAdapter(subject), this));
        cmdExport.setText("");
    }

    /**
     * Updates the view when the stoichiometry changes.
     */
    public void stoichiometryChanged(StoichiometryEvent e)
    {
        updateView();
    }
}
