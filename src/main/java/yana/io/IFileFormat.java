package yana.io;

import com.zenvitor.io.ParseException;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * A <code>IFileFormat</code> defines a file type.
 * Such a file format defines an encoding and therefore is able to save
 * {@link yana.io.Persistable} objects to a file in this format. They are also able to detect whether
 * a file is in a correct format and to load objects from the file.
 * 
 * It is possible for one class to implement more than one file format.
 */
public interface IFileFormat
{
    /**
     *  Returns a human readable description of the encoding.
     *  @return A description 
     */
    public String getDescription();

    /**
     * Saves a {@link yana.io.Persistable} in the format defined by the file format instance.
     * @param object The object that is to be saved
     * @param file The file to save the object in
     * @return A list of warnings
     * @throws IOException If the file exists but cannot be accessed (i.e. for writing)
     */
    public List<IOWarning> save( Persistable object, File file ) throws IOException;

    /**
     * Loads a {@link yana.io.Persistable} that has been saved with the {@link #save} method.
     * if the file is not a valid file in this format, a {@link ParseException} will be thrown
     * @param persistable The object to contain the loaded information
     * @param file The file to read the data from
     * @return A list of warnings that occured while loading the file
     * @throws IOException if an I/O exception happens
     * @throws ParseException if the file is not a valid file in this format
     */
    public List<IOWarning> load( Persistable persistable, File file ) throws IOException, ParseException;

    
    /**
     *  Returns true if the given object could be saved with this format.
     *  @param obj An object to test
     *  @return True if the object can be saved with the format
     */
    public boolean isValidForObject( Persistable obj );
    
    
    /**
     *  Returns true if the given file is written in this format
     *  @param file The file to be checked
     *  @return True if the file is in this format
     */
    public boolean isInFileFormat( File file );
}
