/*
 * Exercises the shared Network singleton and its model classes. The stoichiometric matrix is
 * checked against adds, removals and coefficient changes. Name lookups are checked for ignoring
 * case and for following renames in the sorted lists. A pathway's name and net coefficients must
 * follow its flux coefficients. The tests also cover list behaviour, boolean table editing and the
 * cutting threshold. Every test starts from a cleared network because the instance is shared. The
 * static builders metabolite and reaction are reused by the graph model test.
 */
package yana.app.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import cern.colt.matrix.DoubleMatrix2D;
import com.zenvitor.containerModel.CollectionEvent;
import com.zenvitor.containerModel.CollectionListener;
import com.zenvitor.containerModel.SortedSetListAdapter;
import yana.app.model.containerModel.Metabolites;
import yana.app.model.containerModel.Reactions;
import yana.app.model.tableModel.MetaboliteTableModel;

public class NetworkTest {

	/**
	 * The same instance is shared with the other test classes, so anything left in it carries over
	 * unless cleared.
	 */
	private final Network net = Network.getInstance();

	@BeforeEach
	void clear() {
		net.clear();
	}

	/**
	 * Builds a metabolite that is not yet in the network; internal decides whether it counts as an
	 * internal or an external metabolite.
	 */
	public static IMetabolite metabolite(String name, boolean internal) {
		Metabolite meta = ModelFactory.createMetabolite();
		meta.setName(name);
		meta.setInternal(internal);
		return meta;
	}

	/** A reaction with the given metabolites and signed coefficients, as the adapters build one. */
	public static IReaction reaction(String name, Object... metaAndCoeff) {
		Enzyme rea = ModelFactory.createEnzyme();
		rea.setName(name);
		// Arguments must come in pairs of a metabolite followed by an Integer coefficient; any
		// other coefficient type fails the cast.
		for (int i = 0; i < metaAndCoeff.length; i += 2) {
			IMetabolite meta = (IMetabolite) metaAndCoeff[i];
			rea.getMetabolites().add(meta);
			rea.setStoichiometricCoefficient(meta, (Integer) metaAndCoeff[i + 1]);
		}
		return rea;
	}

	/**
	 * Finds the row by metabolite name and the column by reaction name. Both names must be in the
	 * matrix, because indexOf gives -1 otherwise.
	 */
	private double coefficient(String meta, String rea) {
		// The matrix is fetched again on each call, so the result reflects the latest change to
		// the network.
		DoubleMatrix2D s = net.getStoichiometry().getStoichiometricMatrix();
		int row = java.util.Arrays.asList(net.getStoichiometry().getMatrixRowIDs()).indexOf(meta);
		int col = java.util.Arrays.asList(net.getStoichiometry().getMatrixHeaders()).indexOf(rea);
		return s.get(row, col);
	}

	@Test
	void stoichiometryFollowsEveryAddRemoveAndChange() {
		IMetabolite a = metabolite("A", false), b = metabolite("B", true), c = metabolite("C", false);
		net.getMetabolites().add(a);
		net.getMetabolites().add(b);
		net.getMetabolites().add(c);
		// R1 takes two A and makes one B. Its negative coefficient puts A among the substrates and
		// its positive one puts B among the products.
		IReaction r1 = reaction("R1", a, -2, b, 1);
		net.getReactions().add(r1);
		assertEquals(-2, coefficient("A", "R1"));
		assertEquals(1, coefficient("B", "R1"));
		assertEquals(java.util.List.of(a), r1.getSubstrates());
		assertEquals(java.util.List.of(b), r1.getProducts());

		net.getReactions().add(reaction("R2", b, -1, c, 3));
		// The matrix has one column per reaction in the network.
		assertEquals(2, net.getStoichiometry().getStoichiometricMatrix().columns());
		assertEquals(3, coefficient("C", "R2"));

		// A reaction already in the network is changed in place, and the matrix must follow
		// without the reaction being added again.
		r1.setStoichiometricCoefficient(a, -4);
		assertEquals(-4, coefficient("A", "R1"));

		net.getReactions().remove(r1);
		assertEquals(1, net.getStoichiometry().getStoichiometricMatrix().columns());
		net.getMetabolites().remove(a);
		// Removing A drops its row and leaves the rows for B and C, so the count goes from 3 to 2.
		assertEquals(2, net.getStoichiometry().getStoichiometricMatrix().rows());
	}

	@Test
	void namesAreFoundIgnoringCaseAndStaySearchableAfterRenaming() {
		IMetabolite b = metabolite("b", true);
		net.getMetabolites().add(metabolite("C", true));
		net.getMetabolites().add(b);
		net.getMetabolites().add(metabolite("a", true));
		// The lookup with "B" finds the metabolite named "b".
		assertSame(b, Metabolites.findByName(net.getMetabolites(), "B"));

		b.setName("Z z");
		// Renaming drops the space, so "Z z" becomes "Zz".
		assertEquals("Zz", b.getName());
		// The list stays sorted ignoring case. Before the rename it is a, b, C; afterwards it is
		// a, C, Zz.
		assertEquals("C", net.getMetabolites().get(1).getName());
		assertSame(b, net.getMetabolites().get(2));
		assertSame(b, Metabolites.findByName(net.getMetabolites(), "zz"));
		// The old name no longer finds anything once the metabolite is renamed.
		assertNull(Metabolites.findByName(net.getMetabolites(), "b"));

		IReaction r = reaction("r1");
		net.getReactions().add(reaction("R2"));
		net.getReactions().add(r);
		// the list's listeners hear of a rename once it is sorted again
		int[] position = { -1 };
		net.getReactions().addCollectionListener(new CollectionListener<IReaction>() {
			public void itemAdded(CollectionEvent<IReaction> e) {}
			public void itemRemoved(CollectionEvent<IReaction> e) {}
			public void itemChanged(CollectionEvent<IReaction> e) {
				// The index is read while the event fires, so it shows where r sits at the moment
				// listeners are told.
				position[0] = net.getReactions().indexOf(r);
			}
		});
		r.setName("R3");
		// Before the rename the order is r1, R2; after it the order is R2, R3, so index 1 proves
		// the list was re-sorted before notifying.
		assertEquals(1, position[0]);
		assertSame(r, Reactions.findByName(net.getReactions(), "r3"));
	}

	@Test
	void aPathwayFollowsItsFluxCoefficients() {
		IMetabolite a = metabolite("A", true);
		IReaction r1 = reaction("R1", a, 1), r2 = reaction("R2", a, -1);
		IReaction mode = ModelFactory.createPathway();
		mode.setFluxCoefficient(r1, 1);
		mode.setFluxCoefficient(r2, 1);
		// The flux coefficients are set first, then the sub-reactions.
		mode.setSubReactions(List.of(r1, r2));
		assertEquals("(1 R1) (1 R2)", mode.getName());
		// The net coefficient of A is 1·1 + 1·(−1) = 0. After R2's flux coefficient becomes 2
		// below, it is 1 + 2·(−1) = −1.
		assertEquals(0, mode.getStoichiometricCoefficient(a));
		mode.setFluxCoefficient(r2, 2);
		assertEquals("(1 R1) (2 R2)", mode.getName());
		assertEquals(-1, mode.getStoichiometricCoefficient(a));
	}

	/** The table models' list over a sorted set walks back over what it has just returned. */
	@Test
	void aListOverASortedSetIteratesBackwards() {
		ListIterator<String> it = new SortedSetListAdapter<String>(new TreeSet<String>(List.of("a", "b")))
				.listIterator();
		assertFalse(it.hasPrevious());
		assertEquals("a", it.next());
		assertTrue(it.hasPrevious());
		// previous returns the same element that next just returned, and afterwards the iterator
		// is back at the start.
		assertEquals("a", it.previous());
		assertFalse(it.hasPrevious());
	}

	@Test
	void aListRefusesAnElementItHoldsAlready() {
		IMetabolite a = metabolite("A", true);
		assertTrue(net.getMetabolites().add(a));
		// Adding the same object a second time returns false and leaves the size at 1.
		assertFalse(net.getMetabolites().add(a));
		assertEquals(1, net.getMetabolites().size());
	}

	@Test
	void booleanCellsAreEditedAsBooleans() {
		net.getMetabolites().add(metabolite("A", true));
		net.getReactions().add(reaction("R1"));
		// Reversibility is read before the edit so the test does not depend on the default value.
		boolean reversible = net.getReactions().get(0).isReversible();
		for (JTable table : new JTable[] {
				new JTable(new MetaboliteTableModel(net.getMetabolites())),
				new JTable(ModelFactory.createReactionFullTableModel(net.getReactions())) }) {
			// Column 1 of both tables holds a boolean, A's internal flag and R1's reversibility.
			// editCellAt returns true only if that cell is editable.
			assertTrue(table.editCellAt(0, 1));
			// the check box editor hands its value to the model when clicked
			((javax.swing.JCheckBox) table.getEditorComponent()).doClick();
		}
		// A began internal, so the click leaves it external.
		assertFalse(net.getMetabolites().get(0).isInternal());
		assertEquals(!reversible, net.getReactions().get(0).isReversible());
	}

	@Test
	void cuttingAtAMetabolitesOwnConnectivityMakesItExternal() {
		// A takes part in one reaction and B in two.
		IMetabolite a = metabolite("A", true), b = metabolite("B", true);
		net.getMetabolites().add(a);
		net.getMetabolites().add(b);
		net.getReactions().add(reaction("R1", a, -1, b, 1));
		net.getReactions().add(reaction("R2", b, -1));
		// With threshold 3, B's two reactions leave it internal. With threshold 2, B's count
		// reaches the threshold and it turns external, while A, with one reaction, stays internal.
		Metabolites.setCuttingThreshold(3, net.getReactions(), net.getMetabolites());
		assertTrue(b.isInternal());
		Metabolites.setCuttingThreshold(2, net.getReactions(), net.getMetabolites());
		assertFalse(b.isInternal());
		assertTrue(a.isInternal());
	}
}
