/*
 * Turns one text line of coefficient and reaction-name pairs into a pathway reaction. Text after
 * the first colon is scanned for pairs in parentheses. Each name is looked up in the collection
 * given at construction and added as a sub-reaction. Its integer coefficient becomes the
 * reaction's flux coefficient.
 */
package yana.io;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.CollectionFactory;
import yana.app.model.containerModel.Reactions;

/**
 *  Parses EModes in the metatool format.
 */
public class EModeParser {
    private Collection<IReaction> reactionContainer = null;
    /**
     * Group 2 is an integer that may be negative, and group 3 is the name after one space, up to
     * the closing parenthesis. For example, "(-2 R1)" gives -2 and R1.
     */
    private final static Pattern EMODE_REGEXP_PATTERN = Pattern.compile("\\(((-?\\d+) ([^\\)]+))\\)");
    
    public EModeParser( Collection<IReaction> reactionContainer ) {
        this.reactionContainer = reactionContainer;
    }
    
    public IReaction extractEMode( String str ) throws MetatoolParseException {
        IReaction emode = ModelFactory.createPathway();
        List<IReaction> subReactions = CollectionFactory.createReactionList();
        
        // With no colon, indexOf gives -1, so the whole string is scanned.
        int offset = str.indexOf(":")+1;
        str = str.substring( offset, str.length() ).trim();
        
        Matcher matcher = EMODE_REGEXP_PATTERN.matcher( str );

        while (matcher.find()) {
            String enzyme = matcher.group(3);
            String coeffString = matcher.group(2);
            int    coeff = Integer.parseInt( coeffString );

            IReaction rea = Reactions.findByName( reactionContainer, enzyme );
            if (rea == null) {
                throw new MetatoolParseException( "Error parsing metatool output file. Unknown reaction '"+enzyme+"'." );
            }
            subReactions.add( rea );
            emode.setFluxCoefficient( rea, coeff );
        }
        if (subReactions.size() == 0) return null;
        emode.setSubReactions( subReactions );
        return emode;
    }
}
