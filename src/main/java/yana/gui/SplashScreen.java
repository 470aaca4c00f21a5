package yana.gui;

import com.zenvitor.utils.GUIutils;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

import yana.io.IconRepository;

/**
 * This class constructs the splash screen to be shown at application start.
 */
public class SplashScreen extends JWindow {

  JLabel lblPicture = new JLabel(IconRepository.SPLASH_SCREEN_LOGO);

  /**
   * A single space gives the label a line of height when the window is packed before any comment
   * is set.
   */
  JLabel lblComment = new JLabel(" ", JLabel.CENTER);

  /**
   * Creates the splash screen.
   */
  public SplashScreen() {

    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void jbInit() throws Exception {

    // JLabel is non-opaque by default, so without setOpaque the background colour would not be
    // painted.
    this.lblComment.setBackground(new Color(66, 148, 208));
    this.lblComment.setForeground(Color.white);
    this.lblComment.setBorder(BorderFactory.createEtchedBorder());
    this.lblComment.setOpaque(true);

    this.getContentPane().add(lblPicture, BorderLayout.CENTER);
    this.getContentPane().add(lblComment, BorderLayout.SOUTH);

  }

  /**
   * Sets the comment that is visible in the lower part of the screen.
   * 
   * @param comment the comment that is visible in the lower part of the screen
   */
  public void setComment(String comment) {
    this.lblComment.setText(comment);
  }

  @Override
  public void setVisible(boolean b) {

    if (b) {
      // Packing first fixes the window size, which centering needs to compute its location.
      this.pack();
      this.setLocation(GUIutils.getPointForCentering(this, true));
    }

    super.setVisible(b);

  }

}
