import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.VideoControl;

/**
 * A Canvas for displaying camera output
 */
public class CameraCanvas extends Canvas {
    private CameraAccess midlet;        // application handle
    /**
     * Creates instance of CameraCanvas
     *
     * @param midlet the application
     * @param videoControl the player's video control
     */
    public CameraCanvas(CameraAccess midlet, VideoControl videoControl) {
        //get our dimensions
        int w = getWidth();
        int h = getHeight();
        this.midlet = midlet;
        // Direct video renders over this canvas and has to be set before location and size.
        videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
        try {
        	// A 2-pixel inset on each side, so width w-4, keeps the video inside the two 1-pixel
        	// borders drawn in paint.
        	videoControl.setDisplayLocation(2, 2);
         videoControl.setDisplaySize(w - 4, h - 4);
        } catch (MediaException ex1) {
        }
       videoControl.setVisible(true);
    }
    public void paint(Graphics g)
    {
        int w = getWidth();
        int h = getHeight();
        //draw a border around the canvas
       g.setColor(0xff00);
        g.drawRect(0,0,w-1,h-1);
        g.drawRect(1,1,w-3,h-3);
    }
}
