/*
 * Estimates how robust the shared network is to single enzyme knockouts. It reads the
 * elementary-mode matrix (one row per enzyme, one column per mode) and the stoichiometry matrix. A
 * SwingWorker2 then computes a reference flux distribution with every mode active, plus one
 * distribution per enzyme in which every mode using that enzyme gets activity 0. Each distribution
 * is multiplied by the stoichiometry, and metabolites above Algorithms.NULL count as produced.
 * Averages over all knockouts give the robustness percentage, mean production loss and mean modes
 * lost, shown in a dialog after finished() removes the progress view.
 */
package yana.gui.actions;

import cern.colt.matrix.DoubleFactory1D;
import cern.colt.matrix.DoubleMatrix1D;
import cern.colt.matrix.DoubleMatrix2D;

import com.zenvitor.Log;
import com.zenvitor.gui.progress.DefaultProgressable;
import com.zenvitor.gui.progress.ProgressView;
import com.zenvitor.utils.SwingWorker2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import yana.app.algorithm.Algorithms;
import yana.app.model.Network;
import yana.gui.MainFrame;
import yana.gui.view.ViewFactory;
import yana.io.IconRepository;

public class NetworkRobustnessAction extends AbstractAction {

    private static String lastChoice = "100";

    public NetworkRobustnessAction() {
        super("Test network robustness", IconRepository.SMALL_DIAGRAM_ICON);
        putValue(Action.SHORT_DESCRIPTION, "Analyse network robustness by sequential" +
                " knockout of enzymes");
    }

    public void actionPerformed(ActionEvent e) {

        final DefaultProgressable p = new DefaultProgressable("Calculating...", false);

        // Both matrices are read once on the calling thread before the worker starts, and the
        // worker uses these captured references.
        final DoubleMatrix2D emodeMatrix = Network.getInstance().getEModeMatrix().getEModeMatrix();
        final DoubleMatrix2D stoichiometry = Network.getInstance().getStoichiometry().getMatrix();

        //get number of steps: one knockout per enzyme
        int enzymeCount = emodeMatrix.rows();
        final int emodeCount = emodeMatrix.columns();
        // There is one knockout per enzyme. The arrays get repeats + 1 slots: index 0 holds the
        // unknocked reference, and index r holds the knockout of enzyme r - 1.
        final int repeats = enzymeCount;
        
        //store fluxDistribution matrices sequentially
        final DoubleMatrix1D[] fd = new DoubleMatrix1D[repeats + 1];
        final int[] modeLosses = new int[repeats + 1];

        //init progress bar
        p.setMaximum(repeats);
        // The progress view is added here and removed in finished(), once construct() has
        // returned.
        final ProgressView pv = ViewFactory.createProgressView(p);
        MainFrame.getInstance().getBottomViewManager().addView(pv);

        //calculate fluxdistributions
        SwingWorker2 worker = new SwingWorker2() {

            // Written in construct() and read in finished() to build the result message.
            private double robustness = 0.0;
            private double averageProduction = 0.0;
            private double averageModesLost = 0.0;
            private int fullProducedMetabolites = 0;
            private double averageProductionLoss = 0.0;

            public Object construct() {
                p.setValue(0);

                //unknockoutet flux distribution
                fd[0] = Algorithms.computeFluxDistribution(emodeMatrix,
                        DoubleFactory1D.dense.make(emodeMatrix.columns(), 1), false, true);
                modeLosses[0] = 0;

                //count produced metabolites on full repertoire
                DoubleMatrix1D fullMetaboliteVector = Algorithms.ALGEBRA.mult(stoichiometry, fd[0]);
                // This count is the denominator of the robustness score. If it is 0, the division
                // further down yields NaN or Infinity in double arithmetic.
                fullProducedMetabolites = countProducedMetabolites(fullMetaboliteVector);
                Log.out("Full produced metas: " + fullProducedMetabolites);

                p.setStatusText("Computing flux distributions");
                for(int r = 1; r <= repeats; r++) {
                    p.setValue(r);
                    DoubleMatrix1D activities = DoubleFactory1D.dense.make(emodeMatrix.columns(), 1);
                    int currentEnzyme = r - 1;
                    int lossCount = 0;
                    //if enzyme is needed in mode, set activity to 0
                    for(int i = 0; i < emodeCount; i++) {
                        // Any nonzero entry, positive or negative, marks the mode as using the
                        // enzyme. For example, an enzyme used in 3 of 10 modes sets those 3
                        // activities to 0, and lossCount becomes 3.
                        if(Math.abs(emodeMatrix.getQuick(currentEnzyme, i)) > 0) {
                            activities.setQuick(i, 0);
                            lossCount ++;
                        }
                    }
                    modeLosses[r] = lossCount;
                    fd[r] = Algorithms.computeFluxDistribution(emodeMatrix, activities, false, true);
                }

                p.setValue(0);
                p.setStatusText("Calculating robustness");
                //compute robustness
                averageProduction = 0.0;
                // The progress bar restarts at 0 for this second pass over the same knockout
                // indices 1..repeats.
                for(int r = 1; r <= repeats; r++) {
                    p.setValue(r);
                    //get "knockedout" flux distribution
                    DoubleMatrix1D metaboliteVector = Algorithms.ALGEBRA.mult(stoichiometry, fd[r]);
                    //get number of produced metabolites for this iteration
                    int producedMetabolites =  countProducedMetabolites(metaboliteVector);
                    //add produced metabolites to sum over all iterations
                    averageProduction += producedMetabolites;
                    averageModesLost += modeLosses[r];
                }
                //get average over all knockouts
                if(repeats != 0) {
                    averageProduction /= repeats;
                    // Example: with 20 metabolites produced in full and an average of 15 per
                    // knockout, robustness = 15 / 20 * 100 = 75 and averageProductionLoss = 5.
                    robustness = averageProduction / fullProducedMetabolites * 100;
                    averageModesLost /= repeats;
                    averageProductionLoss = (double) fullProducedMetabolites - averageProduction;
                }
                return null;
            }

            public void finished() {
                MainFrame.getInstance().getBottomViewManager().removeView(pv);
                // Math.round(x*100)/100.0 rounds to two decimals; for example, 74.666 becomes 7467
                // / 100.0 = 74.67.
                JOptionPane.showMessageDialog(MainFrame.getInstance(), "Average production loss: " + Math.round(averageProductionLoss*100)/100.0 + " out of " + fullProducedMetabolites + "\nRobustness score: " + Math.round(robustness*100)/100.0 + "%\nAverage modes lost: " + Math.round(averageModesLost*100)/100.0, "Robustness analysis result", JOptionPane.INFORMATION_MESSAGE, IconRepository.LARGE_MSG_INFORMATION_ICON);
            }
        };
        worker.start();
    }

    private int countProducedMetabolites(DoubleMatrix1D fullMetaboliteVector) {
        int producedMetaboliteCount = 0;
        for(int i = 0; i < fullMetaboliteVector.size(); i++) {
            // Only strictly positive net amounts above Algorithms.NULL count; consumed or balanced
            // metabolites do not.
            if(fullMetaboliteVector.getQuick(i) > Algorithms.NULL) {
                producedMetaboliteCount++;
            }
        }
        return producedMetaboliteCount;
    }

}
