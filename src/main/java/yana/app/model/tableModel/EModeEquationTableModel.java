/*
 * Shows elementary modes like the enzyme-list table, but replaces the name column with the mode's
 * net reaction equation. Equation strings are built lazily and cached per IReaction. When the
 * backing list is a ListenableCollection, a listener drops the cache entries of changed or removed
 * modes, and getValueAt rebuilds them on the next access. Activity values live in the shared
 * IReactionDoubleMap and form the only editable column.
 */
package yana.app.model.tableModel;

import com.zenvitor.containerModel.CollectionEvent;
import com.zenvitor.containerModel.CollectionListener;
import com.zenvitor.containerModel.ListenableCollection;

import java.util.Hashtable;
import java.util.List;

import yana.app.model.DefaultEquationFormatter;
import yana.app.model.IReaction;
import yana.app.model.mappings.IReactionDoubleMap;

public class EModeEquationTableModel extends AbstractReactionTableModel
{
  private final String[] HEADERS =
    new String[] { "#", "Activity", "Flux sum", "Reversible?", "Pathlength", "Net reaction" };
  /**
   * Keyed by mode. Entries are removed only by the collection listener, so with a plain list a
   * mode's equation stays fixed after it is first displayed.
   */
  private Hashtable<IReaction, String> equationCache = new Hashtable<IReaction, String>();
  private IReactionDoubleMap map = null;

  public EModeEquationTableModel( List<IReaction> data, IReactionDoubleMap map )
  {
    super( data );
    this.map = map;
    if( data instanceof ListenableCollection<?> )
    {
      ((ListenableCollection<IReaction>) data).addCollectionListener( new CollectionListener<IReaction>()
        {
          @Override public void itemChanged( CollectionEvent<IReaction> e )
          {
            for( IReaction r : e.getChangedElements() )
            {
              // Hashtable rejects null values; dropping the entry forces recomputation
              equationCache.remove( r );
            }
          }

          @Override public void itemRemoved( CollectionEvent<IReaction> e )
          {
            for( IReaction r : e.getChangedElements() )
            {
              equationCache.remove( r );
            }
          }

          // Nothing to do on add: a new mode has no cache entry, so getEquation builds its string
          // the first time it is requested.
          @Override public void itemAdded( CollectionEvent<IReaction> e )
          {
          }
        } );
    }
  }

  @Override public String[] getHeaders()
  {
    return HEADERS;
  }

  @Override public Object getValueAt(int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
      case 0:
        return (rowIndex + 1);

      case 1:
        return map.getValue( data.get( rowIndex ) );

      case 2:
        return data.get( rowIndex ).getFluxSum();

      case 3:
        return data.get( rowIndex ).isReversible();

      case 4:
        return data.get( rowIndex ).getSubReactions().size();

      case 5:
        return getEquation( data.get( rowIndex ) );
    }
    return null;
  }

  /**
   * On a miss (null), formats the equation with the default formatter and stores it, so later
   * repaints reuse the same string until the listener invalidates it.
   */
  private String getEquation(IReaction emode)
  {
    String equation = equationCache.get( emode );
    if( equation == null )
    {
      equation = emode.getReactionEquation( DefaultEquationFormatter.getInstance() );
      equationCache.put( emode, equation );
    }
    return equation;
  }

  @Override public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    if( columnIndex == 1 )
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  @Override public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    IReaction mode = data.get( rowIndex );
    map.put( mode, (Double) aValue );
  }

}
