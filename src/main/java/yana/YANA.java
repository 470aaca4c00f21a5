/*
 * Starts the desktop application through a lazily created singleton. It shows a splash screen,
 * loads the saved settings and registers the look and feels, then builds and shows the main window
 * before it hides the splash. The splash comment text changes at each stage. initApplication must
 * run before initGUI, because the look and feel applied to the main frame comes from the settings
 * loaded there and from the registrations made there. exit saves the same settings to the same
 * config file and then ends the JVM.
 */
package yana;

import com.zenvitor.Log;
import com.zenvitor.LookAndFeelInfo;
import com.zenvitor.ProgramInfo;
import com.zenvitor.gui.LookAndFeelRegistration;
import com.zenvitor.gui.dialog.DialogFactory;
import com.zenvitor.utils.GUIutils;

import java.io.File;
import java.io.IOException;

import javax.swing.UnsupportedLookAndFeelException;

import yana.app.model.ApplicationSettings;
import yana.app.model.ModelFactory;
import yana.gui.MainFrame;
import yana.gui.SplashScreen;
import yana.io.PersistenceBroker;
import yana.io.PropertyFileFormat;

public class YANA {
    
    /**
     * Shared program metadata. The constructor fills in the static fields of ProgramInfo, so they
     * hold the values set there only after getInstance has been called once.
     */
    public static ProgramInfo INFO = new ProgramInfo();
    
    /**
     * Created lazily by getInstance and null until the first call.
     */
    public static YANA _INSTANCE = null;

    /**
     * Built together with the instance, so the splash exists before any startup stage reports
     * progress to it.
     */
    private SplashScreen splash = new SplashScreen();
    
    private YANA() {
        ProgramInfo.AUTHOR_NAME = "Jane Doe, John Roe";
        ProgramInfo.PROGRAM_LONG_NAME = "Yet Another Network Analyzer - 3nd Edition";
        ProgramInfo.PROGRAM_SHORT_NAME = "YANAcubic";
        ProgramInfo.PROGRAM_VERSION = "1.0.0";
        ProgramInfo.AUTHOR_CONTACT = "jane.doe@lab.example, " +
                "john.roe@lab.example";
        ProgramInfo.AUTHOR_DEPARTMENT = "Example Institute\n" +
                "Sample Street 1\n" +
                "00000 Sampletown";
    }
    
    public static YANA getInstance() {
        if(_INSTANCE == null) {
            _INSTANCE = new YANA();
        }
        return _INSTANCE;
    }
    
    /**
     * Each getInstance call returns the object created by the first call. The splash stays up
     * while the settings load and the GUI is built, and it is hidden only after the main frame has
     * been made visible.
     */
    public static void main(String[] args) {
        getInstance().displaySplashScreen();
        getInstance().initApplication();
        
        getInstance().initGUI();        
        
        getInstance().hideSplashScreen();
    }
    
    private void displaySplashScreen() {
        this.splash.setVisible(true);
    }
    
    private void hideSplashScreen() {
        this.splash.setVisible(false);
    }
    
    private void initGUI() {
        /*
         * ---------------------------------------------------
         * Initialize Look and feel
         * ---------------------------------------------------
         */
        this.splash.setComment("Setting the look & feel...");
        try {
            // If the configured look and feel is unsupported, the exception is logged and startup
            // continues with the current look and feel.
            GUIutils.setLookAndFeel(MainFrame.getInstance(), ApplicationSettings.getInstance().getLookAndFeel());
        } catch (UnsupportedLookAndFeelException ex) {
            /*
             * Something went wrong, keep the default look & feel
             */
            Log.out(ex);
        }
        /*
         * ---------------------------------------------------
         * Construct the GUI and initialize
         * ---------------------------------------------------
         */
        this.splash.setComment("Creating application environment...");
        MainFrame frame = MainFrame.getInstance();
        frame.initViews();
        /*
         * Finally display the window
         */
        frame.pack();
        // Placed after pack, so the centring uses the final size of the frame.
        frame.setLocation(GUIutils.getPointForCentering(frame, true));
        frame.setVisible(true);
        this.splash.setComment("Done...");
    }
    
    private void initApplication() {
        Log.setDebug(true);
        this.splash.setComment("Loading application settings...");
        try {
            // Any failure while loading only shows an error dialog, and startup continues with
            // whatever state ApplicationSettings already holds.
            PersistenceBroker.load(ApplicationSettings.getInstance(), new File(ApplicationSettings.CONFIG_FILE_NAME), PropertyFileFormat.getInstance());
        } catch (Exception ex) {
            DialogFactory.showErrorMessage(MainFrame.getInstance(), "Error writing default application settings!", "Startup error");
        }
        /*
         * ---------------------------------------------------
         * Register all installed look and feels
         * ---------------------------------------------------
         */
        this.splash.setComment("Registering look and feels...");
        LookAndFeelRegistration.getInstance().loadInstalledLookAndFeels();

        /*
         * ---------------------------------------------------
         * Register custom installed look and feels
         * ---------------------------------------------------
         */
        LookAndFeelInfo laf = ModelFactory.createLookAndFeel();
        // Added after the installed look and feels are loaded, as one extra entry described by
        // this class name, name and description.
        laf.setClassName("com.birosoft.liquid.LiquidLookAndFeel");
        laf.setName("MOSFETs liquid");
        laf.setDescription("The MOSFET High Performance Liquid Look And Feel");
        LookAndFeelRegistration.getInstance().registerLookAndFeel(laf);
    }
    
    /**
     * Saves the settings and then ends the JVM with status 0. If the save fails, a dialog with no
     * parent window appears, and the program still exits.
     */
    public void exit() {
        try {
            PersistenceBroker.save(ApplicationSettings.getInstance(), new File(ApplicationSettings.CONFIG_FILE_NAME), PropertyFileFormat.getInstance());
        } catch (IOException ex) {
            DialogFactory.showErrorMessage(null, "Error writing application settings!" + "\n" +
                "Make sure we have write permissions in the install directory.", "Write error");
        }
        System.exit(0);
    }
}
