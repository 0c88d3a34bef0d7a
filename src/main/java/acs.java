/*
 * Compares stored capture colours with a reference colour and paints the result. The constructor
 * keeps ten packed RGB values and a capture count, then paint fills the screen, writes a notice
 * line, and works through the stored colours one block at a time. Each block uses the Graphics
 * colour to split a packed value into red, blue and gray, turns these into MathFP fixed-point
 * numbers and takes a scaled Euclidean distance from the first colour's components.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.jscience.util.MathFP;

public class acs extends Canvas {
	private CameraAccess midlet;
	private Image abang = null;
	private int xxx;
    private int smp=0;
/**
 * er, be and el hold the fixed-point red, blue and gray of b1, the reference that every later
 * colour is measured against.
 */
private int er;
private int ge;
private int be;
private int el;
/**
 * b1 to b10 are packed 0xRRGGBB values; CameraAccess passes its wcs array in order, so b1 is the
 * standard and the rest are samples.
 */
private int b1;
private int b2;
private int b3;
private int b4;
private int b5;
private int b6;
private int b7;
private int b8;
private int b9;
private int b10;
/**
 * The difference scale as a fixed-point 15, parsed from a string so it uses MathFP's own format.
 */
private int konv = MathFP.toFP("15");



    /**
     * sampel is how many samples follow the standard; CameraAccess passes kali, which is -1 before
     * any capture and 0 after the standard alone.
     */
    public acs(int b1a,int b2a,int b3a,int b4a,int b5a,int b6a,int b7a, int b8a, int b9a,int b10a,  int sampel) {
		
         this.b1=b1a;
         this.b2=b2a;
          this.b3=b3a;
           this.b4=b4a;
         this.b5=b5a;
         this.b6=b6a;
          this.b7=b7a;
           this.b8=b8a;
         this.b9=b9a;
         this.b10=b10a;

         this.smp=sampel;
         
        // If the resource can't be loaded the IOException is swallowed and abang stays null.
        try{     
            abang = Image.createImage("/abang.PNG");
        }catch(IOException e) { }
        
    }

    public void sample(int dsmp)
    {
        
    }

 /**
  * Runs whenever the canvas repaints, so all distances are worked out again each time from the
  * stored ints.
  */
 public void paint( Graphics g ) {
        //get the dimensions for the canvas
        int w = getWidth();
        int h = getHeight();
        int d1, d2, d3, de;
        
        g.setColor(255, 255, 255);//warna latar belakang
        // Rectangles past the canvas edge are clipped, so this just clears the whole screen to
        // white.
        g.fillRect(0, 0, getWidth()+100, getHeight()+100);//gambar persegi 
        g.drawRect(0,0,w-1,h-1);//menggambar border
        g.drawRect(1,1,w-3,h-3);
        g.setColor(b1);
        // True once at least the standard is captured.
        if (smp>-1)
        {
        //show the full version notice
         g.setColor(0,0,0);
         g.drawString("To get dE dA dB dL download full version   :", 0, 10, Graphics.TOP|Graphics.LEFT);
        }
        // Setting a packed colour and reading its components back is how each value is split into
        // channels; getGrayScale gives a 0 to 255 brightness for it.
        g.setColor(b1);
        er  = g.getRedComponent();
        be = g.getBlueComponent();
        el = g.getGrayScale();
       
        // Converted before subtracting so the following differences and divisions stay in fixed
        // point.
        er  = MathFP.toFP(er);
        be  = MathFP.toFP(be);
        el  = MathFP.toFP(el);

        g.setColor(b2);
        d1  = g.getRedComponent();
        d2  = g.getBlueComponent();
        d3  = g.getGrayScale();
        
        d1  = MathFP.toFP(d1);
        d2  = MathFP.toFP(d2);
        d3  = MathFP.toFP(d3);
        
        // Each channel difference lies between -255 and 255; after dividing by 15 it lies between
        // -17 and 17.
        d1  = (d1-er);
        d2  = (d2-be);
        d3  = (d3-el);
        
        d1  = (MathFP.div(d1 ,  konv));
        d2  = (MathFP.div(d2 ,  konv));
        d3  = (MathFP.div(d3 ,  konv));

        // Worked example: reference red 200, blue 100, gray 150 against 230, 115, 180 gives
        // differences 30, 15, 30, scaled to 2, 1, 2, so de is sqrt(4 + 1 + 4) = 3.
        de =  MathFP.sqrt((MathFP.mul(d1, d1)+ MathFP.mul(d2, d2) +MathFP.mul(d3, d3)));
        if (smp>0)
        {
        g.setColor(0,0,0);
        }
        // Each later block repeats the same subtract, scale and distance steps for the colour it
        // sets here.
        g.setColor(b3);
        d1  = g.getRedComponent();
        d2  = g.getBlueComponent();
        d3  = g.getGrayScale();
        d1  = MathFP.toFP(d1);
        d2  = MathFP.toFP(d2);
        d3  = MathFP.toFP(d3);
        
        d1  = (d1-er);
        d2  = (d2-be);
        d3  = (d3-el);
        
        d1  = (MathFP.div(d1 ,  konv));
        d2  = (MathFP.div(d2 ,  konv));
        d3  = (MathFP.div(d3 ,  konv));

        de =  MathFP.sqrt((MathFP.mul(d1, d1)+ MathFP.mul(d2, d2) +MathFP.mul(d3, d3)));

       if (smp>1)
        {
        g.setColor(0,0,0);
        }
        g.setColor(b4);
            d1  = g.getRedComponent();
            d2  = g.getBlueComponent();
            d3  = g.getGrayScale();
        d1  = MathFP.toFP(d1);
        d2  = MathFP.toFP(d2);
        d3  = MathFP.toFP(d3);
        
        d1  = (d1-er);
        d2  = (d2-be);
        d3  = (d3-el);
        
        d1  = (MathFP.div(d1 ,  konv));
        d2  = (MathFP.div(d2 ,  konv));
        d3  = (MathFP.div(d3 ,  konv));

        de =  MathFP.sqrt((MathFP.mul(d1, d1)+ MathFP.mul(d2, d2) +MathFP.mul(d3, d3)));
       if (smp>2)
        {
        g.setColor(0,0,0);
        }
        g.setColor(b4);
            d1  = g.getRedComponent();
            d2  = g.getBlueComponent();
            d3  = g.getGrayScale();
        d1  = MathFP.toFP(d1);
        d2  = MathFP.toFP(d2);
        d3  = MathFP.toFP(d3);
        
        d1  = (d1-er);
        d2  = (d2-be);
        d3  = (d3-el);
        
        d1  = (MathFP.div(d1 ,  konv));
        d2  = (MathFP.div(d2 ,  konv));
        d3  = (MathFP.div(d3 ,  konv));

        de =  MathFP.sqrt((MathFP.mul(d1, d1)+ MathFP.mul(d2, d2) +MathFP.mul(d3, d3)));
       if (smp>3)
        {
        g.setColor(0,0,0);
        }
        g.setColor(b5);
            d1  = g.getRedComponent();
            d2  = g.getBlueComponent();
            d3  = g.getGrayScale();
        d1  = MathFP.toFP(d1);
        d2  = MathFP.toFP(d2);
        d3  = MathFP.toFP(d3);
        
        d1  = (d1-er);
        d2  = (d2-be);
        d3  = (d3-el);
        
        d1  = (MathFP.div(d1 ,  konv));
        d2  = (MathFP.div(d2 ,  konv));
        d3  = (MathFP.div(d3 ,  konv));

        de =  MathFP.sqrt((MathFP.mul(d1, d1)+ MathFP.mul(d2, d2) +MathFP.mul(d3, d3)));
       if (smp>4)
        {
        g.setColor(0,0,0);
        }
        g.setColor(b6);
            d1  = g.getRedComponent();
            d2  = g.getBlueComponent();
            d3  = g.getGrayScale();
        d1  = MathFP.toFP(d1);
        d2  = MathFP.toFP(d2);
        d3  = MathFP.toFP(d3);
        
        d1  = (d1-er);
        d2  = (d2-be);
        d3  = (d3-el);
        
        d1  = (MathFP.div(d1 ,  konv));
        d2  = (MathFP.div(d2 ,  konv));
        d3  = (MathFP.div(d3 ,  konv));

        de =  MathFP.sqrt((MathFP.mul(d1, d1)+ MathFP.mul(d2, d2) +MathFP.mul(d3, d3)));
        if (smp>5)
        {
        g.setColor(0,0,0);
        }
        g.setColor(b7);
            d1  = g.getRedComponent();
            d2  = g.getBlueComponent();
            d3  = g.getGrayScale();
        d1  = MathFP.toFP(d1);
        d2  = MathFP.toFP(d2);
        d3  = MathFP.toFP(d3);
        
        d1  = (d1-er);
        d2  = (d2-be);
        d3  = (d3-el);
        
        d1  = (MathFP.div(d1 ,  konv));
        d2  = (MathFP.div(d2 ,  konv));
        d3  = (MathFP.div(d3 ,  konv));

        de =  MathFP.sqrt((MathFP.mul(d1, d1)+ MathFP.mul(d2, d2) +MathFP.mul(d3, d3)));
       if (smp>6)
        {
        g.setColor(0,0,0);
        }
        g.setColor(b8);
            d1  = g.getRedComponent();
            d2  = g.getBlueComponent();
            d3  = g.getGrayScale();
        d1  = MathFP.toFP(d1);
        d2  = MathFP.toFP(d2);
        d3  = MathFP.toFP(d3);
        
        d1  = (d1-er);
        d2  = (d2-be);
        d3  = (d3-el);
        
        d1  = (MathFP.div(d1 ,  konv));
        d2  = (MathFP.div(d2 ,  konv));
        d3  = (MathFP.div(d3 ,  konv));

        de =  MathFP.sqrt((MathFP.mul(d1, d1)+ MathFP.mul(d2, d2) +MathFP.mul(d3, d3)));
  if (smp>7)
        {
        g.setColor(0,0,0);
        }
        g.setColor(b5);
            d1  = g.getRedComponent();
            d2  = g.getBlueComponent();
            d3  = g.getGrayScale();
        d1  = MathFP.toFP(d1);
        d2  = MathFP.toFP(d2);
        d3  = MathFP.toFP(d3);
        
        d1  = (d1-er);
        d2  = (d2-be);
        d3  = (d3-el);
        
        d1  = (MathFP.div(d1 ,  konv));
        d2  = (MathFP.div(d2 ,  konv));
        d3  = (MathFP.div(d3 ,  konv));

        de =  MathFP.sqrt((MathFP.mul(d1, d1)+ MathFP.mul(d2, d2) +MathFP.mul(d3, d3)));
// Only true when smp is 9, the most CameraAccess allows, since its capture command is offered only
// while kali is below 9.
if (smp>8)
        {
        g.setColor(0,0,0);
        }
}
 
}
