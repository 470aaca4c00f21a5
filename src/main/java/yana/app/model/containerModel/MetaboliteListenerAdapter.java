/*
 * Passes metabolite changes on to a listenable collection. addItemListener and removeItemListener
 * register or unregister this one adapter on every element. metaboliteChanged re-sorts the
 * collection when it is a List and the name has changed, then calls fireItemChanged with the
 * changed metabolite. callback starts null, so setCallback must run before any event arrives.
 */
package yana.app.model.containerModel;

import com.zenvitor.Log;
import com.zenvitor.containerModel.ListenableCollection;
import com.zenvitor.containerModel.ListenerAdapter;

import java.util.Collections;
import java.util.List;

import yana.app.model.IMetabolite;
import yana.app.model.event.IMetaboliteListener;
import yana.app.model.event.MetaboliteEvent;

/**
 * Adapter to allow access to Metabolite listener in the ListenableCollection.
 *
 */
public class MetaboliteListenerAdapter implements ListenerAdapter<IMetabolite>, IMetaboliteListener{

	private ListenableCollection<IMetabolite> callback = null;
	
	@Override
	public void addItemListener(Iterable<IMetabolite> items) {
		for(IMetabolite meta : items){
			meta.addMetaboliteListener(this);
		}
	}

	@Override
	public void removeItemListener(Iterable<IMetabolite> items) {
		for(IMetabolite meta : items){
			meta.removeMetaboliteListener(this);
		}
	}

	@Override
	public void setCallback(ListenableCollection<IMetabolite> callback) {
		this.callback = callback;
	}

	@Override
	public void metaboliteChanged(MetaboliteEvent e) {
		//Maybe the name has changed --> resort list
		if(e.nameHasChanged() && callback instanceof List){
			// The list is sorted before fireItemChanged, so listeners already see the new order.
			// The elements must be Comparable, or Collections.sort throws ClassCastException.
			Collections.sort((List) callback);
			Log.out("SORT metabolites event");
		}
		callback.fireItemChanged(e.getSource());
	}

}
