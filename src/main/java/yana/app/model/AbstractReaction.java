/*
 * Base IReaction with default behaviour: getters return zero, empty strings or empty lists, and
 * most setters throw UnsupportedOperationException, so subclasses override what they actually
 * store. Each instance keeps its own listener list, which subclasses notify through
 * fireReactionChanged. Reactions are ordered by name through a shared comparator.
 */
package yana.app.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.EventListenerList;

import yana.app.comparators.NameableComparator;
import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.event.IReactionListener;
import yana.app.model.event.ReactionEvent;

public abstract class AbstractReaction implements IReaction {
	
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * One instance is shared by all reactions. It compares Nameables and Strings by name, ignoring
	 * case, and throws ClassCastException for any other type.
	 */
	private static final Comparator comparator = new NameableComparator();


	public int getKM() {
		return 0;
	};


	public String getName() {
		return "";
	};


	public int getTurnoverNumber() {
		return 0;
	};


	public boolean isReversible() {
		return false;
	};


	public void setKM(@SuppressWarnings("unused") int kM)  {
		throw new UnsupportedOperationException();
	};


	public void setName(@SuppressWarnings("unused") String name)  {
		throw new UnsupportedOperationException();
	};


	public void setReversible(@SuppressWarnings("unused") boolean reversible)  {
		throw new UnsupportedOperationException();
	};


	public void setTurnoverNumber(@SuppressWarnings("unused") int turnoverNumber)  {
		throw new UnsupportedOperationException();
	};


	public String getReactionEquation(EquationFormatter ef) {
		return ef.extractEquation(this);
	};

	
	/**
	 * Each call builds a new empty list, so a later call still returns an empty list.
	 */
	public List<IReaction> getSubReactions() {
		return CollectionFactory.createReactionList();
	};

	
	public void setSubReactions(@SuppressWarnings("unused") List<IReaction> reactions)  {
		throw new UnsupportedOperationException();
	};

	
	public int getFluxCoefficient(@SuppressWarnings("unused") IReaction rea) {
		return 0;
	};

	
	public void setFluxCoefficient(@SuppressWarnings("unused") IReaction rea, @SuppressWarnings("unused") int flux)  {
		throw new UnsupportedOperationException();
	};

	
	public List<IMetabolite> getMetabolites() {
		return CollectionFactory.createMetaboliteList();
	};

	
	public int getStoichiometricCoefficient(@SuppressWarnings("unused") IMetabolite meta) {
		return 0;
	};

	
	public void setStoichiometricCoefficient(@SuppressWarnings("unused") IMetabolite meta, @SuppressWarnings("unused") int coefficient)  {
		throw new UnsupportedOperationException();
	};

	
	/**
	 * The empty list is wrapped as unmodifiable, so callers cannot add to it.
	 */
	public List<IMetabolite> getSubstrates() {
		return Collections.unmodifiableList(CollectionFactory.createMetaboliteList());
	};

	
	public List<IMetabolite> getProducts() {
		return Collections.unmodifiableList(CollectionFactory.createMetaboliteList());
	};

	
	/**
	 * Because this delegates to the name comparator, o may be a reaction, any Nameable or a
	 * String; for example, a reaction named "abc" compared with "ABC" gives 0.
	 */
	public int compareTo(Object o) {
		return comparator.compare(this, o);
	};

	/**
	 * Returns a String representation of this object.
	 *
	 * @return The string representation of this object.
	 */
	public String toString() {
		return getName();
	};

	
	public String getLongName() {
		return "";
	};


	public void setLongName(String name) {
		throw new UnsupportedOperationException();
	};


	/**
	 * Unlike the other getters, this one has no default value and always throws.
	 */
	public int getFluxSum() {
		throw new UnsupportedOperationException();
	};


	public void addReactionListener(IReactionListener l) {
		listenerList.add(IReactionListener.class, l);
	};


	public void removeReactionListener(IReactionListener l) {
		listenerList.remove(IReactionListener.class, l);
	};

	
	protected void fireReactionChanged() {
		fireReactionChanged(false);
	};

	
	/**
	 * The nameChanged flag travels in the event so that listeners can tell renames from other
	 * edits; the no-argument form passes false.
	 */
	protected void fireReactionChanged(boolean nameChanged) {
		ReactionEvent e = new ReactionEvent(this, nameChanged);
		
		// getListeners returns an array, so a listener that registers or removes listeners during
		// the loop does not disturb the iteration.
		IReactionListener[] listeners = listenerList.getListeners(IReactionListener.class);
		
		for (IReactionListener l : listeners) {
			l.reactionChanged(e);
		}
	};
}
