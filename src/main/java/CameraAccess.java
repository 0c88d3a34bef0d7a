import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet that captures a standard and up to nine samples from the camera and keeps one pixel
 * colour from each capture in wcs.
 */
public class CameraAccess extends MIDlet implements CommandListener {
	
    private Display display;		
    private Form form;				
    private Form form2;				//form awal muncul
	private Command cmExit;			//untuk exit
    private Command cmBack;			//untuk back
    private Command cmCapture;		//untuk capture foto
    private Command cmCamera;		//untuk nampilin camera
    private Command ACS;		//untuk nampilin dE dA dB dL
    private Player player;			//object untuk player
    private VideoControl videoControl;	//object videokontrol
    private Camera camera;
    private int warn;
    private int warstd;
    private int kali=-1;
   /**
    * Slot 0 holds the standard colour and slots 1 to 9 hold sample colours.
    */
   private int wcs[]=new int[10];	
    /** Creates a new instance of CameraAccess */
    public CameraAccess() {
        //create menu exit instruksi
    	cmExit = new Command("Quit",Command.EXIT,0);
    	cmCamera = new Command("Camera", Command.SCREEN, 0);
        cmBack = new Command("Back", Command.BACK, 0);
        cmCapture = new Command("Capture", Command.SCREEN, 0);
         ACS = new Command("dE dA dB dL", Command.SCREEN, 0);
         form = new Form("Take Sample Picture");//bikin form 
        form.addCommand(cmExit);//di form tambahkan menu exit
        form.addCommand(cmCamera);//di form tambahkan menu camera
        form.addCommand(ACS);
        form.setCommandListener(this);
        
        // form2 carries the same commands as form, so the camera or results can be reached from
        // the welcome screen.
        form2 = new Form("Take Sample Picture");//bikin form 
        form2.addCommand(cmExit);//di form tambahkan menu exit
        form2.addCommand(cmCamera);//di form tambahkan menu camera
                form2.addCommand(ACS);//di form tambahkan menu dE dA dB dL
        form2.setCommandListener(this);

    }
    /**
     * Called when MIDlet is started.
     * Shows the welcome form with the usage instructions.
     */
    public void startApp() {
    	form2.deleteAll();//startApp runs again on resume
    	form2.append("WELLCOME TO mobileACS \n");
    	form2.append("To use this mACS \n");
    	form2.append("1.Take picture of standard \n");
    	form2.append("2.Take picture of sample \n");
    	form2.append("it can be used for 1 - 9 samples \n");
    	form2.append("3.Click menu dE to show dE, dA, dB and dL \n");
    	form2.append("4.If any problem email to \n");
    	form2.append("support@colorlab.example \n");
    	form2.append("\n");
    	form2.append("\n");
		form2.append("www.colorlab.example\n");
    	form2.append("Jl. Contoh 42 Kotabaru \n");
        display = Display.getDisplay(this);//tampilkan display
        display.setCurrent(form2);//muncul form 2 tulisan welcome

    }
    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
    }
    /**
     * Called when MIDlet has been destroyed.
     */
    public void destroyApp(boolean unconditional) {
    }
    /**
     * Respond to commands, including exit.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == cmExit) {
            destroyApp(true);
            notifyDestroyed();//quit
        } else if (c == cmCamera) {//show camera
            showCamera();
        } else if (c == cmBack) {
        	// Back closes a camera that no capture is still using and returns to the form holding
        	// the captures, not to the welcome form2.
        	if (camera == null || !camera.isAlive()) {
        		closeCamera();
        	}
        	display.setCurrent(form);
        } else if (c == cmCapture && videoControl != null && (camera == null || !camera.isAlive())) {
            // The snapshot runs on its own thread so commandAction returns without waiting for
            // getSnapshot. A press while a snapshot is taken or after the camera closed is ignored.
            camera = new Camera(this);//capture image(this)
            camera.start();
        } else if (c == ACS) {
        // kali is the index of the last capture: -1 for none, 0 for only the standard, n for n
        // samples.
        Canvas canvas = new acs(wcs[0],wcs[1],wcs[2],wcs[3],wcs[4],wcs[5],wcs[6],wcs[7],wcs[8],wcs[9], kali);
           canvas.addCommand(cmBack);
            canvas.setCommandListener(this);
            display.setCurrent(canvas);
        }
        
    }
    public void showCamera() {
        try {
            player = Manager.createPlayer("capture://video");//tampilkan player
            player.realize();

            // Player controls are only available after realize(), so this must stay after it.
            videoControl = (VideoControl) player.getControl("VideoControl");
            Canvas canvas = new CameraCanvas(this, videoControl);//bikin canvas kamera,this
            canvas.addCommand(cmBack);//untuk commad back
            if (kali < 9) {//wcs holds the standard and nine samples
            canvas.addCommand(cmCapture);//untuk command capture
            }
            canvas.setCommandListener(this);//pasang listener canvasnya
            display.setCurrent(canvas);

            // The player starts after the canvas is current, so video appears on the canvas
            // already shown.
            player.start();
        } catch (IOException ioe) {
            cameraFailed(ioe);
        } catch (MediaException me) {
            cameraFailed(me);
        }
    }

    /**
     * Closes the camera player, if one is open, and clears both references.
     */
    void closeCamera() {
        if (player != null) {
            player.close();
            player = null;
        }
        videoControl = null;
    }

    /**
     * Closes the camera and shows the error, then the form holding the captures.
     */
    void cameraFailed(Exception e) {
        closeCamera();
        display.setCurrent(new Alert("Camera", e.getMessage(), null, AlertType.ERROR), form);
    }
    
    static class Camera extends Thread {

        private final CameraAccess app;

        public Camera(CameraAccess app) {
            this.app = app;
        }
        public void run() {
            capture();
        }
        public void capture() {
        	
            try {
                byte[] pngData = app.videoControl.getSnapshot(null);
                Image image;
                // The snapshot is decoded into an Image so getRGB can read ARGB pixels in
                // row-major order. Index 10 is the eleventh pixel, on the first row when the image
                // is wider than 10.
                image = Image.createImage(pngData, 0, pngData.length);
                //create an array of ints (one per pixel) from the Image
                int[] rgbData = new int[image.getWidth()*image.getHeight()];
                //extract the rgb data into the array
                image.getRGB(rgbData, 0, image.getWidth(), 0,0, image.getWidth(), image.getHeight());
               
                //ambil satu pixel sebagai warna sampel
                app.warn = rgbData[10];
                app.form.append(image);
                app.display.setCurrent(app.form);
                // The player is closed and both references are cleared after each snapshot.
                // Capture is only offered on the camera canvas, so the next capture always goes
                // through showCamera and a new player.
                app.closeCamera();
                // kali starts at -1, so the first capture lands in wcs[0] as the standard and
                // captures two to ten land in wcs[1] to wcs[9] as samples 1 to 9.
                app.kali=app.kali+1;
                app.wcs[app.kali]=app.warn;
                
                // The label follows kali: 0 is the standard, 1 to 9 give the sample number.
                if (app.kali==0)
                {
                app.form.append("Standard");
                }
                if (app.kali==1)
                {
                app.form.append("Sample 1"); 
                }
                if (app.kali==2)
                {
                app.form.append("Sample 2"); 
                }
                if (app.kali==3)
                {
                app.form.append("Sample 3"); 
                }
                 if (app.kali==4)
                {
                app.form.append("Sample 4"); 
                }
                  if (app.kali==5)
                {
                app.form.append("Sample 5"); 
                }
                 if (app.kali==6)
                {
                app.form.append("Sample 6"); 
                }
                 if (app.kali==7)
                {
                app.form.append("Sample 7"); 
                }
                  if (app.kali==8)
                {
                app.form.append("Sample 8"); 
                }
                  if (app.kali==9)
                {
                app.form.append("Sample 9"); 
                }
               
            } catch (MediaException me) {
            	app.cameraFailed(me);
            }
        }
    }
}
