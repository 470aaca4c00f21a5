package yana.app.comparators;

import com.zenvitor.containerModel.Nameable;

import java.util.Comparator;

/**
 * Compares objects that implement the
 * <code>Nameable</code> interface by their names.
 */
public class NameableComparator implements Comparator {

    /**
     * Compares its two operands for order. Operands can be
     * either of type <code>java.lang.String</code> or
     * <code>com.zenvitor.containerModel.Nameable</code>.
     *
     * @param   o1 the first operand.
     * @param   o2 the second operand.
     * @return  a negative integer, zero, or a positive integer as the
     *      	first argument is less than, equal to, or greater than the
     *		second.
     * @throws  ClassCastException if the arguments' types prevent them from
     * 		being compared by this Comparator.
     */
    public int compare(Object o1, Object o2) {
        // A plain String may stand on either side, so a name can be looked up among Nameable
        // objects. Names always compare ignoring case.
        if (o1 instanceof String && o2 instanceof Nameable)
            return ((String)o1).compareToIgnoreCase(((Nameable)o2).getName());
        if (o2 instanceof String && o1 instanceof Nameable)
            return ((Nameable)o1).getName().compareToIgnoreCase((String)o2);
        if (o1 instanceof Nameable && o2 instanceof Nameable)
            return ((Nameable)o1).getName().compareToIgnoreCase(((Nameable)o2).getName());

        // Any other pairing ends here, including a null operand, since instanceof is false for
        // null.
        throw new ClassCastException();
    }

    @SuppressWarnings("unused")
	public boolean equals(Object obj) {
        return false;
    }

}
