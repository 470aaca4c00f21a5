/*
 * Builds a fixed set of images and icons once, when the class is first initialized, and exposes
 * them as public static final fields that callers read directly. Two values come from field
 * initializers, which run before the static block: a splash image loaded from a relative file
 * path, and an application icon taken from NoiaIconRepository. The static block then reads three
 * graph node images from files with ImageIO, tolerating failed reads. It also builds each action
 * and message icon from a NoiaIconRepository.Images entry, once at 22x22 and once at 32x32. No
 * field is reloaded or reassigned after initialization.
 */
package yana.io;

import com.zenvitor.Log;
import com.zenvitor.gui.noia.NoiaIconRepository;

import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Holds only static state. Every blank final field below must be assigned exactly once in the
 * static block, so a new icon field compiles only after its assignment is added there as well.
 * Relative paths such as images/splash.png are resolved by java.io.File and ImageIcon against the
 * process working directory, not the classpath.
 */
public class IconRepository {

	/** Initialize splash screen image */
	public static final ImageIcon SPLASH_SCREEN_LOGO = 
			new ImageIcon("images/splash.png");
	
	/** Application icon */
	public static final ImageIcon YANA_ICON = NoiaIconRepository.createImageIcon(
					NoiaIconRepository.Images.IMG_48X48_APPS_USB_PNG);
				
	/** Default external metabolite node image, null if it could not be read */
	public static final Image GRAPH_METABOLITE_IMAGE_EXTERNAL;
	
	/** Default internal metabolite node image, null if it could not be read */
	public static final Image GRAPH_METABOLITE_IMAGE_INTERNAL;
	
	/** Default enzyme node image, null if it could not be read */
	public static final Image GRAPH_ENZYME_IMAGE;
	
	/** Delete item icon */
	public static final ImageIcon SMALL_DELETE_ICON;
	
	/** Edit item icon */
	public static final ImageIcon SMALL_EDIT_ICON;
	
	/** Preference icon */
	public static final ImageIcon SMALL_PREFERENCES_ICON;
	
	/** Network properties icon */
	public static final ImageIcon SMALL_NETWORK_ICON;
	
	/** Turn analysis mode off icon */
	public static final ImageIcon SMALL_ANALYSIS_MODE_OFF_ICON;
	
	/** Turn analysis mode on icon */
	public static final ImageIcon SMALL_ANALYSIS_MODE_ON_ICON;
	
	/** Estimate activities icon */
	public static final ImageIcon SMALL_ESTIMATE_ACTIVITIES_ICON;
	
	/** Exit icon */
	public static final ImageIcon SMALL_EXIT_ICON;
	
	/** Import icon */
	public static final ImageIcon SMALL_IMPORT_ICON;
	
	/** Export icon */
	public static final ImageIcon SMALL_EXPORT_ICON;
	
	/** Load icon */
	public static final ImageIcon SMALL_LOAD_ICON;
	
	/** New Widget Icon */
	public static final ImageIcon SMALL_NEW_ICON;
	
	/** Save icon */
	public static final ImageIcon SMALL_SAVE_ICON;
	
	/** Save As icon */
	public static final ImageIcon SMALL_SAVE_AS_ICON;
	
	/** Set activities icon */
	public static final ImageIcon SMALL_SET_ACTIVITIES_ICON;	
	
	/** Show about information icon */
	public static final ImageIcon SMALL_ABOUT_ICON;	

	/** Diagram icon */
	public static final ImageIcon SMALL_DIAGRAM_ICON;	
	
	/** Help icon */
	public static final ImageIcon SMALL_HELP_ICON;	
	
	/** Set threshold */
	public static final ImageIcon SMALL_THRESHOLD_ICON;
	
	/** View list */
	public static final ImageIcon SMALL_VIEW_LIST_ICON;

	/** View Status Bar */
	public static final ImageIcon SMALL_VIEW_STATUSBAR_ICON;
	
	/** View Matrix */
	public static final ImageIcon SMALL_VIEW_MATRIX_ICON;
	
	/** Print */
	public static final ImageIcon SMALL_PRINT_ICON;
	
	/** Debug/enable mode */
	public static final ImageIcon SMALL_DEBUG_ICON;
	
	/** Error icon */
	public static final ImageIcon SMALL_MSG_ERROR_ICON;
	
	/** Information icon */
	public static final ImageIcon SMALL_MSG_INFORMATION_ICON;	
	
	/** Warning icon */
	public static final ImageIcon SMALL_MSG_WARNING_ICON;
	
	/** Input icon */
	public static final ImageIcon SMALL_MSG_INPUT_ICON;

	/**  Question mark icon */
	public static final ImageIcon SMALL_MSG_QUESTION_ICON;

	/** Green round dot */
	public static final ImageIcon SMALL_ACTIVE_ICON;	

	/** Red round dot (OFF ) */
	public static final ImageIcon SMALL_INACTIVE_ICON;

	/** Random icon */
	public static final ImageIcon SMALL_RANDOM_ICON;

	/** Detail icon */
	public static final ImageIcon SMALL_DETAIL_ICON;

	/** Choose view */
	public static final ImageIcon SMALL_VIEW_CHOOSE_ICON;
	
	/** icon showing a piece of paper */
	public static final ImageIcon SMALL_LICENSE_ICON;
	
	/** icon showing a magnifying glass */
	public static final ImageIcon SMALL_SEARCH_ICON;
	
	/** icon showing a colored line graph */
	public static final ImageIcon SMALL_GRAPH_ICON;
	
	/** Metabolite status icon */
	public static final ImageIcon SMALL_METABOLITE_STATUS_ICON;

	
	/**
	 * Each LARGE field mirrors the SMALL field with the same suffix and is built from the 32X32
	 * form of the Images entry its SMALL twin uses at 22X22. For example, LARGE_SAVE_ICON comes
	 * from IMG_32X32_ACTIONS_FILESAVE_PNG, while SMALL_SAVE_ICON comes from
	 * IMG_22X22_ACTIONS_FILESAVE_PNG.
	 */
	public static final ImageIcon LARGE_DELETE_ICON;
	public static final ImageIcon LARGE_EDIT_ICON;
	public static final ImageIcon LARGE_PREFERENCES_ICON;
	public static final ImageIcon LARGE_NETWORK_ICON;
	public static final ImageIcon LARGE_ANALYSIS_MODE_OFF_ICON;
	public static final ImageIcon LARGE_ANALYSIS_MODE_ON_ICON;
	public static final ImageIcon LARGE_ESTIMATE_ACTIVITIES_ICON;
	public static final ImageIcon LARGE_EXIT_ICON;
	public static final ImageIcon LARGE_IMPORT_ICON;
	public static final ImageIcon LARGE_EXPORT_ICON;
	public static final ImageIcon LARGE_LOAD_ICON;
	public static final ImageIcon LARGE_NEW_ICON;
	public static final ImageIcon LARGE_SAVE_ICON;
	public static final ImageIcon LARGE_SAVE_AS_ICON;
	public static final ImageIcon LARGE_SET_ACTIVITIES_ICON;	
	public static final ImageIcon LARGE_ABOUT_ICON;	
	public static final ImageIcon LARGE_DIAGRAM_ICON;	
	public static final ImageIcon LARGE_HELP_ICON;	
	public static final ImageIcon LARGE_THRESHOLD_ICON;
	public static final ImageIcon LARGE_VIEW_LIST_ICON;
	public static final ImageIcon LARGE_VIEW_STATUSBAR_ICON;
	public static final ImageIcon LARGE_VIEW_MATRIX_ICON;
	public static final ImageIcon LARGE_PRINT_ICON;
	public static final ImageIcon LARGE_DEBUG_ICON;
	public static final ImageIcon LARGE_MSG_ERROR_ICON;
	public static final ImageIcon LARGE_MSG_INFORMATION_ICON;	
	public static final ImageIcon LARGE_MSG_WARNING_ICON;
	public static final ImageIcon LARGE_MSG_INPUT_ICON;	
	public static final ImageIcon LARGE_ACTIVE_ICON;	
	public static final ImageIcon LARGE_INACTIVE_ICON;
	public static final ImageIcon LARGE_RANDOM_ICON;
	public static final ImageIcon LARGE_DETAIL_ICON;
	public static final ImageIcon LARGE_VIEW_CHOOSE_ICON;
	/**
	 * Declared in a different position than SMALL_MSG_QUESTION_ICON; declaration order has no
	 * effect on the value, which is set only by its assignment in the static block.
	 */
	public static final ImageIcon LARGE_MSG_QUESTION_ICON;
	public static final ImageIcon LARGE_LICENSE_ICON;
	public static final ImageIcon LARGE_SEARCH_ICON;
	public static final ImageIcon LARGE_GRAPH_ICON;
	public static final ImageIcon LARGE_METABOLITE_STATUS_ICON;

	static {
		// read images
		Image metaboliteImageExternal = null;
		// These locals start as null so that the finally block can copy them into the final fields
		// on every path, including when a read throws before reaching them.
		Image metaboliteImageInternal = null;
		Image enzymeImage = null;
		// The three reads run in sequence inside one try, so an IOException skips any reads that
		// follow it. If violet_ball.png cannot be read, all three fields end up null. If only
		// blue_ball.png fails, the external image is set while the internal and enzyme images stay
		// null.
		try {
			// ImageIO.read(File) throws an IOException when the file is missing or unreadable. It
			// returns null without throwing when no installed reader recognises the file's format,
			// which leaves just that one image null.
			metaboliteImageExternal = ImageIO.read(new File("images/other/violet_ball.png"));
			metaboliteImageInternal = ImageIO.read(new File("images/other/blue_ball.png"));
			enzymeImage = ImageIO.read(new File("images/other/red_cone.png"));
		} catch (IOException ex) {
			// Only IOException is caught and logged, so class initialization continues and the
			// icons below are still built. Any other exception still passes through the finally
			// block and then aborts initialization with ExceptionInInitializerError.
			Log.out(ex);
		} finally {
			// A blank final field may be assigned only once, so the fields are set here from the
			// locals instead of in both the try and the catch. Assigning in both would not
			// compile, because the try may already have assigned the field before throwing.
			GRAPH_METABOLITE_IMAGE_EXTERNAL = metaboliteImageExternal;
			GRAPH_METABOLITE_IMAGE_INTERNAL = metaboliteImageInternal;
			GRAPH_ENZYME_IMAGE = enzymeImage;
		}
		
		//
		// Load all images
		//
		SMALL_DELETE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_MAIL_DELETE_PNG);	 
		// Each call passes one Images entry to NoiaIconRepository.createImageIcon and stores
		// whatever it returns directly in the field. The same pattern repeats for every icon
		// below, so adding an icon means declaring a field above and adding a matching call here.
		SMALL_EDIT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_EDIT_PNG);	 
		SMALL_PREFERENCES_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_CONFIGURE_PNG);	 
		SMALL_NETWORK_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_APPS_NEDIT_PNG);	 
		// The analysis mode off and on icons are separate fields, built from the CONNECT_NO and
		// CONNECT_ESTABLISHED entries, so callers pick one according to the current mode.
		SMALL_ANALYSIS_MODE_OFF_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_CONNECT_NO_PNG);	 
		SMALL_ANALYSIS_MODE_ON_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_CONNECT_ESTABLISHED_PNG);	 
		SMALL_ESTIMATE_ACTIVITIES_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_REBUILD_PNG);	 
		SMALL_EXIT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_STOP_PNG);	 
		SMALL_IMPORT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_ARK_ADDFILE_PNG);	 
		SMALL_EXPORT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_ARK_EXTRACT_PNG);	 
		SMALL_LOAD_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_FILEOPEN_PNG);	 
		SMALL_NEW_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_FOLDER_NEW_PNG);	
		SMALL_SAVE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_FILESAVE_PNG);
		SMALL_SAVE_AS_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_FILESAVEAS_PNG);
		SMALL_SET_ACTIVITIES_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_GEAR_PNG);
		SMALL_ABOUT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_INFO_PNG);
		SMALL_DIAGRAM_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_WINDOW_NEW_PNG);				
		// SMALL_HELP_ICON and SMALL_MSG_QUESTION_ICON, further down, are built by two separate
		// calls on the same IMG_22X22_ACTIONS_HELP_PNG entry. They show the same picture, but
		// switching one of them to another entry leaves the other unchanged.
		SMALL_HELP_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_HELP_PNG);				
		SMALL_THRESHOLD_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_1UPARROW_PNG);	
		SMALL_VIEW_LIST_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_VIEW_TEXT_PNG);			
		SMALL_VIEW_STATUSBAR_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_VIEW_BOTTOM_PNG);						
		SMALL_VIEW_MATRIX_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_VIEW_DETAILED_PNG);			
		SMALL_PRINT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_FILEPRINT_PNG);
		SMALL_DEBUG_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_FLAG_PNG);
		SMALL_MSG_ERROR_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_MESSAGEBOX_CRITICAL_PNG);
		SMALL_MSG_INFORMATION_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_MESSAGEBOX_INFO_PNG);		
		SMALL_MSG_WARNING_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_MESSAGEBOX_WARNING_PNG);
		// SMALL_MSG_INPUT_ICON shares IMG_22X22_ACTIONS_CONTENTS_PNG with SMALL_LICENSE_ICON
		// further down, again through separate calls.
		SMALL_MSG_INPUT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_CONTENTS_PNG);
		SMALL_MSG_QUESTION_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_HELP_PNG);		
		// The active and inactive indicators come from the green and red LED entries and are kept
		// as two fields, so callers pick one by state rather than recolouring a single icon.
		SMALL_ACTIVE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_GREENLED_PNG);	
		SMALL_INACTIVE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_REDLED_PNG);	
		SMALL_RANDOM_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_TOGGLE_LOG_PNG);
		SMALL_DETAIL_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_VIEWMAGFIT_PNG);
		SMALL_VIEW_CHOOSE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_VIEW_CHOOSE_PNG);
		SMALL_LICENSE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_CONTENTS_PNG);
        SMALL_SEARCH_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_FIND_PNG);
        SMALL_GRAPH_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_COLOR_LINE_PNG);
		SMALL_METABOLITE_STATUS_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_22X22_ACTIONS_ENDTURN_PNG);


		// The 32x32 set follows the 22x22 set entry for entry and in the same order, except that
		// the question icon is assigned after the view-choose icon rather than after the input
		// icon.
		LARGE_DELETE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_MAIL_DELETE_PNG);	 
		LARGE_EDIT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_EDIT_PNG);	 
		LARGE_PREFERENCES_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_CONFIGURE_PNG);	 
		LARGE_NETWORK_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_APPS_NEDIT_PNG);	 
		LARGE_ANALYSIS_MODE_OFF_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_CONNECT_NO_PNG);	 
		LARGE_ANALYSIS_MODE_ON_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_CONNECT_ESTABLISHED_PNG);	 
		LARGE_ESTIMATE_ACTIVITIES_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_REBUILD_PNG);	 
		LARGE_EXIT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_STOP_PNG);	 
		LARGE_IMPORT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_ARK_ADDFILE_PNG);	 
		LARGE_EXPORT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_ARK_EXTRACT_PNG);	 
		LARGE_LOAD_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_FILEOPEN_PNG);	 
		LARGE_NEW_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_FOLDER_NEW_PNG);	
		LARGE_SAVE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_FILESAVE_PNG);
		LARGE_SAVE_AS_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_FILESAVEAS_PNG);
		LARGE_SET_ACTIVITIES_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_GEAR_PNG);
		LARGE_ABOUT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_INFO_PNG);
		LARGE_DIAGRAM_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_WINDOW_NEW_PNG);				
		// As in the small set, LARGE_HELP_ICON and LARGE_MSG_QUESTION_ICON both use
		// IMG_32X32_ACTIONS_HELP_PNG, and LARGE_MSG_INPUT_ICON and LARGE_LICENSE_ICON both use
		// IMG_32X32_ACTIONS_CONTENTS_PNG.
		LARGE_HELP_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_HELP_PNG);				
		LARGE_THRESHOLD_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_1UPARROW_PNG);	
		LARGE_VIEW_LIST_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_VIEW_TEXT_PNG);			
		LARGE_VIEW_STATUSBAR_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_VIEW_BOTTOM_PNG);						
		LARGE_VIEW_MATRIX_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_VIEW_DETAILED_PNG);			
		LARGE_PRINT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_FILEPRINT_PNG);
		LARGE_DEBUG_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_FLAG_PNG);
		LARGE_MSG_ERROR_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_MESSAGEBOX_CRITICAL_PNG);
		LARGE_MSG_INFORMATION_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_MESSAGEBOX_INFO_PNG);		
		LARGE_MSG_WARNING_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_MESSAGEBOX_WARNING_PNG);
		LARGE_MSG_INPUT_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_CONTENTS_PNG);
		LARGE_ACTIVE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_GREENLED_PNG);	
		LARGE_INACTIVE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_REDLED_PNG);	
		LARGE_RANDOM_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_TOGGLE_LOG_PNG);
		LARGE_DETAIL_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_VIEWMAGFIT_PNG);
		LARGE_VIEW_CHOOSE_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_VIEW_CHOOSE_PNG);		
		LARGE_MSG_QUESTION_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_HELP_PNG);
		LARGE_LICENSE_ICON = NoiaIconRepository.createImageIcon(
                NoiaIconRepository.Images.IMG_32X32_ACTIONS_CONTENTS_PNG);
        LARGE_SEARCH_ICON = NoiaIconRepository.createImageIcon(
                NoiaIconRepository.Images.IMG_32X32_ACTIONS_FIND_PNG);
        LARGE_GRAPH_ICON = NoiaIconRepository.createImageIcon(
                NoiaIconRepository.Images.IMG_32X32_ACTIONS_COLOR_LINE_PNG);
		// The class counts as initialized only after this last assignment completes. A runtime
		// exception thrown by any createImageIcon call above would end initialization with
		// ExceptionInInitializerError, and later uses of the class would then fail with
		// NoClassDefFoundError.
		LARGE_METABOLITE_STATUS_ICON = NoiaIconRepository.createImageIcon(
				NoiaIconRepository.Images.IMG_32X32_ACTIONS_ENDTURN_PNG);

	}

}
