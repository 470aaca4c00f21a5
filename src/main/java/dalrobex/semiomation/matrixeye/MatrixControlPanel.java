/*
 * Builds the controls around a MatrixPanel: a scroll pane whose own bars are turned off in favour
 * of separate scroll bars placed east and south, sliders for resolution and spacing, and check
 * boxes for painting options. Sliders and check boxes push their values straight into the current
 * matrixPanel, which setData creates anew for each matrix and seeds from the controls' present
 * state. Most handlers use matrixPanel without a null check, so setData or setMatrixPanel must run
 * before the controls are touched; only the resize listener checks. While binding is on, the
 * column slider drives both resolutions and the row slider is disabled.
 */
package dalrobex.semiomation.matrixeye;

import cern.colt.matrix.DoubleMatrix2D;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MatrixControlPanel extends JPanel {
    private MatrixPanel matrixPanel;
    private JCheckBox bindResCheckBox;
    private JSlider colResSlider;
    private JScrollBar hScrollBar;
    private JSlider interSpaceSlider;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane matrixScrollPane;
    private JCheckBox printLinesCheckBox;
    private JCheckBox printValueCheckBox;
    private JSlider rowResSlider;
    private JCheckBox showCrossCheckBox;
    private JPanel southPanel;
    private JButton test2Button;
    private JButton testButton;
    private JScrollBar vScrollBar;

    /** Creates new MatrixControlPanel
     */
    public MatrixControlPanel(int w, int h) {
        // Listeners are attached after initComponents so the setValue calls made there fire no
        // change events into a matrixPanel that is still null.
        initComponents();
        rowResSlider.addChangeListener(new RowResChangeListener());
        colResSlider.addChangeListener(new ColResChangeListener());
        interSpaceSlider.addChangeListener(new InterSpaceChangeListener());
        // The pane's own bars are hidden; the separate hScrollBar and vScrollBar, which setData
        // hands to each new MatrixPanel along with the viewport, take their place.
        matrixScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        matrixScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        matrixScrollPane.addComponentListener(new ComponentListener() {
            public void componentShown(ComponentEvent evt) {
            }

            public void componentHidden(ComponentEvent evt) {
            }

            public void componentMoved(ComponentEvent evt) {
            }

            // Each resize of the visible area calls updateMaxSize on the current panel; before any
            // setData the panel is null and the event is ignored.
            public void componentResized(ComponentEvent evt) {
                if (matrixPanel != null)
                    matrixPanel.updateMaxSize();
            }
        });
    }

    /**
     * Creates the matrix panel for the given matrix and shows it
     * @param matrix   The matrix to display
     * @param renderer The cell renderer
     * @param rowLabels The row labels
     * @param colLabels The column labels
     * @param rowTypes The row types
     * @param colTypes The column types
     */
    public void setData(DoubleMatrix2D matrix, MatrixCellRenderer renderer,
        String[] rowLabels, String[] colLabels, int[] rowTypes, int[] colTypes) {
        // Each call builds a new panel, which takes the current slider and checkbox states.
        matrixPanel = new MatrixPanel(matrix, matrixScrollPane.getViewport(), hScrollBar, vScrollBar);
        // Calling the listeners directly copies the current slider values into the new panel; they
        // never read the event, so null is accepted.
        new RowResChangeListener().stateChanged(null);
        // Column runs after row, so with binding on it overwrites the row resolution: row slider 6
        // and column slider 10 leave the panel at row 10, column 10.
        new ColResChangeListener().stateChanged(null);
        new InterSpaceChangeListener().stateChanged(null);
        // The check box states are applied the same way, so a new panel matches what the controls
        // show.
        matrixPanel.setPaintHVLines(printLinesCheckBox.isSelected());
        matrixPanel.setPaintValues(printValueCheckBox.isSelected());
        matrixPanel.setPaintCross(showCrossCheckBox.isSelected());
        matrixPanel.setRowTypes(rowTypes);
        matrixPanel.setColTypes(colTypes);
        matrixPanel.setRowLabels(rowLabels);
        matrixPanel.setColLabels(colLabels);
        matrixPanel.setMatrixCellRenderer(renderer);
        // The new panel replaces the previous viewport view, so the old panel is no longer shown.
        matrixScrollPane.setViewportView(matrixPanel);
    }

    private void initComponents() {
        matrixScrollPane = new JScrollPane();
        vScrollBar = new JScrollBar();
        southPanel = new JPanel();
        jPanel3 = new JPanel();
        hScrollBar = new JScrollBar();
        jPanel4 = new JPanel();
        jPanel1 = new JPanel();
        bindResCheckBox = new JCheckBox();
        colResSlider = new JSlider();
        interSpaceSlider = new JSlider();
        printLinesCheckBox = new JCheckBox();
        printValueCheckBox = new JCheckBox();
        showCrossCheckBox = new JCheckBox();
        jPanel2 = new JPanel();
        rowResSlider = new JSlider();
        testButton = new JButton();
        test2Button = new JButton();
        setLayout(new BorderLayout());
        add(matrixScrollPane, BorderLayout.CENTER);
        add(vScrollBar, BorderLayout.EAST);
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.X_AXIS));
        // jPanel3 and jPanel4 are empty spacers padding the horizontal scroll bar at its left and
        // right ends within the X-axis box.
        jPanel3.setMaximumSize(new Dimension(100, 32767));
        jPanel3.setMinimumSize(new Dimension(15, 10));
        jPanel3.setPreferredSize(new Dimension(35, 10));
        southPanel.add(jPanel3);
        hScrollBar.setOrientation(JScrollBar.HORIZONTAL);
        southPanel.add(hScrollBar);
        jPanel4.setMaximumSize(new Dimension(20, 32767));
        jPanel4.setPreferredSize(new Dimension(15, 10));
        southPanel.add(jPanel4);
        add(southPanel, BorderLayout.SOUTH);
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));
        // Binding starts on, which is why the row slider below starts disabled.
        bindResCheckBox.setSelected(true);
        bindResCheckBox.setToolTipText("Bind column/row resolution");
        bindResCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bindResCheckBoxActionPerformed(evt);
            }
        });
        jPanel1.add(bindResCheckBox);
        colResSlider.setFont(new Font("Dialog", Font.PLAIN, 10));
        colResSlider.setMajorTickSpacing(10);
        // Column resolution runs from 1 to the JSlider default maximum of 100 and starts at 6.
        colResSlider.setMinimum(1);
        colResSlider.setMinorTickSpacing(1);
        colResSlider.setPaintTicks(true);
        colResSlider.setToolTipText("column resolution");
        colResSlider.setValue(6);
        jPanel1.add(colResSlider);
        interSpaceSlider.setFont(new Font("Dialog", Font.PLAIN, 10));
        interSpaceSlider.setMajorTickSpacing(1);
        // Spacing runs from the default minimum of 0 up to 5 and starts at 1; the one value is
        // used for both rows and columns.
        interSpaceSlider.setMaximum(5);
        interSpaceSlider.setPaintTicks(true);
        interSpaceSlider.setToolTipText("column inter space");
        interSpaceSlider.setValue(1);
        interSpaceSlider.setMaximumSize(new Dimension(100, 27));
        interSpaceSlider.setMinimumSize(new Dimension(36, 50));
        interSpaceSlider.setPreferredSize(new Dimension(70, 27));
        jPanel1.add(interSpaceSlider);
        printLinesCheckBox.setSelected(true);
        printLinesCheckBox.setToolTipText("Paint H/V lines");
        printLinesCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printLinesCheckBoxActionPerformed(evt);
            }
        });
        jPanel1.add(printLinesCheckBox);
        printValueCheckBox.setSelected(true);
        printValueCheckBox.setToolTipText("Print cell values");
        printValueCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printValueCheckBoxActionPerformed(evt);
            }
        });
        jPanel1.add(printValueCheckBox);
        showCrossCheckBox.setSelected(true);
        showCrossCheckBox.setToolTipText("Print floating cross");
        showCrossCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showCrossCheckBoxActionPerformed(evt);
            }
        });
        jPanel1.add(showCrossCheckBox);
        add(jPanel1, BorderLayout.NORTH);
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
        rowResSlider.setFont(new Font("Dialog", Font.PLAIN, 10));
        rowResSlider.setMajorTickSpacing(5);
        rowResSlider.setMinimum(1);
        rowResSlider.setMinorTickSpacing(1);
        rowResSlider.setOrientation(JSlider.VERTICAL);
        rowResSlider.setPaintTicks(true);
        rowResSlider.setSnapToTicks(true);
        rowResSlider.setToolTipText("row resolution");
        rowResSlider.setValue(6);
        // Disabled while binding is on; bindResCheckBoxActionPerformed enables it when binding is
        // cleared.
        rowResSlider.setEnabled(false);
        jPanel2.add(rowResSlider);
        // The two single-letter buttons act on the current panel: T calls testLU and E calls
        // eigenvalueDecomposition.
        testButton.setText("T");
        testButton.setIconTextGap(0);
        testButton.setMargin(new Insets(2, 2, 2, 2));
        testButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                testButtonActionPerformed(evt);
            }
        });
        jPanel2.add(testButton);
        test2Button.setText("E");
        test2Button.setIconTextGap(0);
        test2Button.setMargin(new Insets(2, 2, 2, 2));
        test2Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                test2ButtonActionPerformed(evt);
            }
        });
        jPanel2.add(test2Button);
        add(jPanel2, BorderLayout.WEST);
    }

    /**
     * Copies the box state into the panel and asks for a repaint so it shows at once; the other
     * two painting boxes follow the same pattern.
     */
    private void showCrossCheckBoxActionPerformed(ActionEvent evt) {
        matrixPanel.setPaintCross(showCrossCheckBox.isSelected());
        matrixPanel.repaint();
    }

    private void printLinesCheckBoxActionPerformed(ActionEvent evt) {
        matrixPanel.setPaintHVLines(printLinesCheckBox.isSelected());
        matrixPanel.repaint();
    }

    private void printValueCheckBoxActionPerformed(ActionEvent evt) {
        matrixPanel.setPaintValues(printValueCheckBox.isSelected());
        matrixPanel.repaint();
    }

    private void test2ButtonActionPerformed(ActionEvent evt) {
        matrixPanel.eigenvalueDecomposition();
    }

    private void testButtonActionPerformed(ActionEvent evt) {
        matrixPanel.testLU();
    }

    private void bindResCheckBoxActionPerformed(ActionEvent evt) {
        // Turning binding on sets both resolutions to the column slider's value, e.g. column 12
        // and row 4 become 12 and 12, while the row slider itself stays at 4.
        if (bindResCheckBox.isSelected()) {
            rowResSlider.setEnabled(false);
            matrixPanel.setColResolution(colResSlider.getValue());
            matrixPanel.setRowResolution(colResSlider.getValue());
        } else {
            // Turning binding off only enables the row slider; the panel keeps the column value as
            // its row resolution until the row slider moves.
            rowResSlider.setEnabled(true);
        }
    }


    private class RowResChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            matrixPanel.setRowResolution(rowResSlider.getValue());
        }
    }


    private class ColResChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            matrixPanel.setColResolution(colResSlider.getValue());
            // With binding on the column value also becomes the row resolution, overriding
            // whatever the row slider holds.
            if (bindResCheckBox.isSelected())
                matrixPanel.setRowResolution(colResSlider.getValue());
        }
    }

    private class InterSpaceChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            // One slider sets row and column spacing to the same value.
            matrixPanel.setInterRowSpace(interSpaceSlider.getValue());
            matrixPanel.setInterColumSpace(interSpaceSlider.getValue());
        }
    }

    /**
     * Sets the row labels of the matrix panel
     * @param rl The row labels
     */
    public void setRowLabels(String[] rl) {
        // Forwards to the current panel; a later setData replaces the panel and these labels with
        // its own arguments.
        matrixPanel.setRowLabels(rl);
    }

    /**
     * Sets the column labels of the matrix panel
     * @param cl The column labels
     */
    public void setColLabels(String[] cl) {
        matrixPanel.setColLabels(cl);
    }

    /**
	 * @return the matrixPanel
	 */
	public MatrixPanel getMatrixPanel() {
		return matrixPanel;
	}

	/**
	 * @param matrixPanel the matrixPanel to set
	 */
	public void setMatrixPanel(MatrixPanel matrixPanel) {
		// Unlike setData, this swaps the panel the controls drive without putting it in the scroll
		// pane or applying the current slider and check box values.
		this.matrixPanel = matrixPanel;
	}
    
    
}
