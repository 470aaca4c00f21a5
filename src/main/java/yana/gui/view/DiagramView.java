/*
 * Shows the flux distribution of an activity vector as a chart built with JFreeChart on a
 * "Diagram" tab, and as a read-only table on a "Table" tab. A combo box holds one CategoryChart
 * strategy per chart type, radio buttons pick an orientation, and a checkbox toggles the legend.
 * Each of these controls calls updateView, which rebuilds the chart from the normalized activities
 * and refreshes the table. setFluxDistribution swaps in a new vector and table model and then
 * redraws. The constructor's order matters: the table model first, then the chart types, then the
 * layout and listeners, and only then the first chart.
 */
package yana.gui.view;

import com.zenvitor.Log;
import com.zenvitor.gui.panels.table.TablePanel;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.util.TableOrder;

import yana.app.model.ModelFactory;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.tableModel.ExtendedFluxMapTableModel;
import yana.gui.actions.ActionFactory;

/**
 * This view displays a chart and a table representing the flux distribution.
 */

public class DiagramView
        extends JPanel
        implements IView
{
    private static final String CATEGORY_LABEL = "Enzymes";
    /**
     * Name of the single category in the dataset; every enzyme value sits under it.
     */
    private static final String CATEGORY_LABEL_NORM = "Normalized flux distribution";
    private static final String CATEGORY_LABEL_RAW = "Raw flux distribution";
    private static final String SUBTITLE_BAR_CHART = "Flux distribution";
    private static final String SUBTITLE_PIE_CHART = "Flux distribution";
    private static final String VALUE_AXIS_LABEL = "Enzyme activities (a.u.)";
    private ButtonGroup buttonGroup = new ButtonGroup();
    private ChartPanel chartPanel = null;
    private JFreeChart chart = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panButtons = new JPanel();
    JButton cmdPrint = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdSave = new JButton();
    private ActivityVector subject = null;
    BorderLayout borderLayout3 = new BorderLayout();
    JComboBox cmbChartType = new JComboBox();
    JRadioButton optVertical = new JRadioButton();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel panDiagramSettings = new JPanel();
    JRadioButton optHorizontal = new JRadioButton();
    JPanel panRadio = new JPanel();
    JTabbedPane tabMain = new JTabbedPane();
    JPanel panDiagram = new JPanel(new BorderLayout());
    /**
     * Created without a model; the constructor and setFluxDistribution supply one.
     */
    TablePanel<ExtendedFluxMapTableModel> panTable = new TablePanel<ExtendedFluxMapTableModel>(null, null, "Flux distribution");
    ExtendedFluxMapTableModel tableModel = null;
    /**
     * When it is unchecked, initChart calls clearSubtitles on each new chart; the legend is one of
     * those subtitles, so it disappears.
     */
    JCheckBox chkSubtitles = new JCheckBox("Show legend", true);

    public DiagramView(ActivityVector subject)
    {
        this.subject = subject;
        // Built before jbInit and updateView, which both depend on the table model existing.
        tableModel = ModelFactory.createExtendedFluxMapTableModel(subject);
        panTable.setTableModel(tableModel);
        panTable.setReadonly(true);
        // Filling the combo before jbInit means the selection events from addItem and
        // setSelectedIndex fire before the item listener is attached, so no chart is drawn while
        // the panels are half built.
        initChartTypes();
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            // A layout failure is only logged; updateView still runs.
            Log.out(ex);
        }
        /* update the chart: */
        updateView();
    }

    private void initChartTypes()
    {
        /* init bar chart: */
        cmbChartType.addItem(new CategoryChart()
        {
            public String toString()
            {
                return "Bar chart";
            }

            // Arguments: title, category axis label, value axis label, dataset, orientation, then
            // legend, tooltips and URLs all turned on.
            public JFreeChart createChart(CategoryDataset ds, PlotOrientation po)
            {
                return ChartFactory.createBarChart(SUBTITLE_BAR_CHART, CATEGORY_LABEL, VALUE_AXIS_LABEL, ds, po, true, true, true);
            }
        });
        /* init 3D bar chart: */
        cmbChartType.addItem(new CategoryChart()
        {
            public String toString()
            {
                return "3D bar chart";
            }

            public JFreeChart createChart(CategoryDataset ds, PlotOrientation po)
            {
                return ChartFactory.createBarChart3D(SUBTITLE_BAR_CHART, CATEGORY_LABEL, VALUE_AXIS_LABEL, ds, po, true, true, true);
            }
        });
        /* init multiple pie chart: */
        cmbChartType.addItem(new CategoryChart()
        {
            public String toString()
            {
                return "Multiple pie chart";
            }

            public JFreeChart createChart(CategoryDataset ds, PlotOrientation po)
            {
                // Pie charts have no orientation, so the radio button chooses the table order
                // instead. The dataset has one row per enzyme and one column. BY_COLUMN therefore
                // gives one pie whose slices are all the enzymes, while BY_ROW gives one pie per
                // enzyme, each with a single slice.
                if (po.equals(PlotOrientation.HORIZONTAL))
                {
                    return ChartFactory.createMultiplePieChart(SUBTITLE_PIE_CHART, ds, TableOrder.BY_ROW, true, true, true);
                }
                return ChartFactory.createMultiplePieChart(SUBTITLE_PIE_CHART, ds, TableOrder.BY_COLUMN, true, true, true);
            }
        });
        /* init multiple 3D pie chart: */
        cmbChartType.addItem(new CategoryChart()
        {
            public String toString()
            {
                return "Multiple 3D pie chart";
            }

            public JFreeChart createChart(CategoryDataset ds, PlotOrientation po)
            {
                if (po.equals(PlotOrientation.HORIZONTAL))
                {
                    return ChartFactory.createMultiplePieChart3D(SUBTITLE_PIE_CHART, ds, TableOrder.BY_ROW, true, true, true);
                }
                return ChartFactory.createMultiplePieChart3D(SUBTITLE_PIE_CHART, ds, TableOrder.BY_COLUMN, true, true, true);
            }
        });
        // Bar chart is the default, since it is index 0.
        cmbChartType.setSelectedIndex(0);
    }

    private void jbInit() throws Exception
    {
        this.setLayout(borderLayout1);
        this.add(tabMain, BorderLayout.CENTER);
        tabMain.add("Diagram", panDiagram);
        // The table tab is added only if a vector exists at construction; a later
        // setFluxDistribution does not add it.
        if (subject != null)
        {
            tabMain.add("Table", panTable);
        }
        panDiagram.add(panButtons, BorderLayout.NORTH);
        panDiagram.add(panDiagramSettings, BorderLayout.SOUTH);
        panButtons.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cmbChartType.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                updateView();
            }
        });
        // Vertical starts selected. Both radios join buttonGroup below, so selecting one clears
        // the other.
        optVertical.setSelected(true);
        optVertical.setText("vertical");
        optVertical.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                updateView();
            }
        });
        optHorizontal.setSelected(false);
        optHorizontal.setText("horizontal");
        optHorizontal.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                updateView();
            }
        });
        // Any of the four controls leads to a full rebuild of the chart.
        chkSubtitles.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                updateView();
            }
        });
        panRadio.setLayout(borderLayout2);
        panButtons.add(cmdPrint, null);
        panButtons.add(cmdSave, null);
        panRadio.add(optHorizontal, BorderLayout.NORTH);
        panRadio.add(optVertical, BorderLayout.SOUTH);
        panDiagramSettings.add(cmbChartType, null);
        panDiagramSettings.add(panRadio, null);
        panDiagramSettings.add(chkSubtitles, null);
        buttonGroup.add(optHorizontal);
        buttonGroup.add(optVertical);
    }

    private void initChart()
    {
        // With no subject or no enzymes, the chart is null and the chart panel is left empty.
        if (subject != null && subject.getVectorObjects().length > 0)
        {
            // Safe to build here because the guard above ensures at least one enzyme.
            CategoryDataset ds = createDataSet();
            chart = createChart(ds);

            if (!chkSubtitles.isSelected())
            {
                chart.clearSubtitles();
            }
        }
        else
        {
            chart = null;
        }

        // The chart panel is created and added to the layout once; later calls only swap its
        // chart, which may be null for an empty panel.
        if (chartPanel == null)
        {
            chartPanel = new ChartPanel(chart);
            panDiagram.add(chartPanel, BorderLayout.CENTER);
        }
        else
        {
            chartPanel.setChart(chart);
        }
        // Print and save actions are rebuilt each time so they act on the current chart panel;
        // clearing the text removes the label that setAction copies from the action's name.
        cmdPrint.setAction(ActionFactory.createPrintAction(chartPanel));
        cmdPrint.setText("");
        cmdSave.setAction(ActionFactory.createSaveChartPanelAction(chartPanel));
        cmdSave.setText("");
    }

    /**
     * Delegates to the strategy selected in the combo box, passing the orientation from the radio
     * buttons.
     */
    private JFreeChart createChart(CategoryDataset ds)
    {
        JFreeChart chart = null;
        if (optHorizontal.isSelected())
        {
            chart = ((CategoryChart) cmbChartType.getSelectedItem()).createChart(ds, PlotOrientation.HORIZONTAL);
        }
        else
        {
            chart = ((CategoryChart) cmbChartType.getSelectedItem()).createChart(ds, PlotOrientation.VERTICAL);
        }
        return chart;
    }

    /**
     * Creates a data set for the chart.
     * @return the data set with the normalized activities
     */
    private CategoryDataset createDataSet()
    {
        // Builds an enzymeCount-by-1 table. Each enzyme is a series named after it, with one
        // normalized value under the single category. For example, 3 enzymes give data[0..2][0]
        // from getQuick(0..2) and three series in one category.
        int enzymeCount = subject.getVectorObjects().length;
        double[][] data = new double[enzymeCount][1];
        String[] seriesLabel = new String[enzymeCount];
        String[] categoryLabel = new String[1];
        for (int i = 0; i < enzymeCount; i++)
        {
            data[i][0] = subject.getNormalizedActivityMatrix().getQuick(i);
            seriesLabel[i] = subject.getVectorObjects()[i].getName();
        }
        categoryLabel[0] = CATEGORY_LABEL_NORM;
        CategoryDataset ds = DatasetUtilities.createCategoryDataset(seriesLabel, categoryLabel, data);
        return ds;
    }

    /**
     * Rebuilds the chart first and then tells the table its data changed; tableModel must already
     * be set.
     */
    private void updateView()
    {
        initChart();
        tableModel.fireTableDataChanged();
        Log.out("updateView class DiagramView");
    }

    /**
     * Replaces the vector and builds a fresh table model for it. If the new vector has no enzymes,
     * the chart panel goes empty.
     */
    public void setFluxDistribution(ActivityVector fd)
    {
        subject = fd;
        tableModel = ModelFactory.createExtendedFluxMapTableModel(subject);
        panTable.setTableModel(tableModel);
        updateView();
    }

    /************************************************* implementation of IView **/

    public void closing()
    {}

    public Component getGraphicalRepresentation()
    {
        return this;
    }

    public String getTitle()
    {
        return "Enzyme activities - diagram view";
    }

    public JPanel getButtonPanel()
    {
        return null;
    }

    public void save()
    {}

    /**
     * Reports false; save() does nothing for this view.
     */
    public boolean verify()
    {
        return false;
    }

    /*********************************************************** inner classes **/

    protected interface CategoryChart
    {
        /**
         * One strategy per chart type; each combo entry also overrides toString to supply the
         * label shown in the combo box.
         */
        public JFreeChart createChart(CategoryDataset ds, PlotOrientation po);
    }
}
