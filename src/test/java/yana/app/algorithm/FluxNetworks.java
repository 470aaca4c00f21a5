package yana.app.algorithm;

import cern.colt.matrix.DoubleFactory1D;

import java.util.ArrayList;
import java.util.List;

import yana.app.model.Enzyme;
import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.Reactions;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.ActivityVectorImpl;
import yana.app.model.matrix.EModeMatrix;

/**
 * Small networks for the flux tests, given by their elementary modes as Pathways.
 */
public class FluxNetworks {

	/**
	 * @param reversibility one letter per reaction R1, R2, ...: 'r' reversible, 'i' irreversible
	 * @param modes one row of flux coefficients per mode, one column per reaction
	 */
	public static EModeMatrix matrix(String reversibility, int[]... modes) {
		List<IReaction> reactions = new ArrayList<IReaction>();
		for (int j = 0; j < reversibility.length(); j++) {
			Enzyme rea = ModelFactory.createEnzyme();
			rea.setName("R" + (j + 1));
			rea.setReversible(reversibility.charAt(j) == 'r');
			reactions.add(rea);
		}
		List<IReaction> emodes = new ArrayList<IReaction>();
		for (int[] fluxes : modes) {
			IReaction emode = ModelFactory.createPathway();
			List<IReaction> subReactions = new ArrayList<IReaction>();
			for (int j = 0; j < fluxes.length; j++) {
				if (fluxes[j] != 0) {
					emode.setFluxCoefficient(reactions.get(j), fluxes[j]);
					subReactions.add(reactions.get(j));
				}
			}
			emode.setSubReactions(subReactions);
			emodes.add(emode);
		}
		return Reactions.setupEModeMatrix(emodes, reactions);
	}

	/**
	 * The target flux distribution the given mode activities make.
	 */
	public static ActivityVector target(EModeMatrix matrix, double... activities) {
		ActivityVector known = new ActivityVectorImpl(matrix.getHeaderObjects(),
				DoubleFactory1D.dense.make(activities), null);
		return Algorithms.computeFluxDistribution(matrix, known);
	}

	/**
	 * A_ext -R1-> B, then B -R2-> C_ext, B -R3-> D_ext or B -R4-> E_ext: three modes.
	 */
	public static EModeMatrix branched() {
		return matrix("iiii", new int[] {1, 1, 0, 0}, new int[] {1, 0, 1, 0}, new int[] {1, 0, 0, 1});
	}
}
