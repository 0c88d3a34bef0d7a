/*
 * Starts the CameraAccess MIDlet in the headless emulator before each test. Each test then drives
 * it through its command handler, using the commands on whichever screen is current. Results are
 * read back from the shown screen and from the MIDlet's private fields by reflection. Because the
 * screen changes asynchronously, every step polls with await until the expected screen appears, so
 * helpers such as open and capture must be called in the order a user would press the keys.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each test starts CameraAccess in the emulator as the host does, and gives it the commands of
 * the current screen as the emulator does for a soft key.
 */
public class CameraAccessTest {
    /**
     * The MIDlet instance started for the current test, set only once the emulator reports a new
     * current MIDlet.
     */
    private CameraAccess midlet;

    @Before
    public void start() throws Exception {
        // Clearing the property makes the camera stub's getSnapshot throw until a test sets it,
        // and stops a picture list set by an earlier test from leaking into this one.
        System.clearProperty("camera.pictures");
        // The previous test's MIDlet may still be current, so the wait below compares against it
        // to be sure the newly started instance is the one captured.
        MIDlet before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--appclassloader", "system", "CameraAccess"});
        await(() -> MIDletBridge.getCurrentMIDlet() != before && current() != null);
        midlet = (CameraAccess) MIDletBridge.getCurrentMIDlet();
    }

    @Test
    public void startShowsWelcomeForm() throws Exception {
        Form welcome = (Form) current();
        assertEquals("Take Sample Picture", welcome.getTitle());
        assertEquals(12, welcome.size());
        assertEquals("1.Take picture of standard \n", ((StringItem) welcome.get(2)).getText());
        assertEquals("[Quit, Camera, dE dA dB dL]", labels(welcome).toString());
    }

    @Test
    public void quitEndsTheMidlet() throws Exception {
        press("Quit");
        await(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof CameraAccess);
    }

    @Test
    public void cameraShowsDirectVideoInsideTheBorder() throws Exception {
        Displayable canvas = open("Camera");
        assertTrue(canvas instanceof CameraCanvas);
        assertEquals("[Back, Capture]", labels(canvas).toString());
        Object control = field(midlet, "videoControl");
        assertEquals(VideoControl.USE_DIRECT_VIDEO, field(control, "mode"));
        // The preview is inset 2 pixels on every side, so its size is the canvas size minus 4 in
        // each direction.
        assertEquals(Arrays.asList(2, 2, canvas.getWidth() - 4, canvas.getHeight() - 4, true),
                Arrays.asList(field(control, "x"), field(control, "y"), field(control, "width"),
                        field(control, "height"), field(control, "visible")));
    }

    @Test
    public void capturesKeepPixelTenOfStandardAndSample() throws Exception {
        // Each capture adds an image and a caption to the form, so the standard leaves 2 items and
        // the first sample brings the total to 4.
        capture("stubs/standard.png", 2);
        Form form = capture("stubs/sample.png", 4);
        assertTrue(form.get(0) instanceof ImageItem && form.get(2) instanceof ImageItem);
        assertEquals("Standard", ((StringItem) form.get(1)).getText());
        assertEquals("Sample 1", ((StringItem) form.get(3)).getText());
        // One colour is kept per capture, with index 0 for the standard and index 1 for the
        // sample.
        int[] wcs = (int[]) field(midlet, "wcs");
        assertEquals(0xffc86440, wcs[0]);
        assertEquals(0xff3c8cdc, wcs[1]);
    }

    @Test
    public void failedSnapshotShowsAnErrorAndStoresNothing() throws Exception {
        open("Camera");
        // The property was cleared in start, so this snapshot fails inside the camera stub.
        press("Capture");
        ((Thread) field(midlet, "camera")).join();
        await(() -> current() instanceof Alert);
        assertEquals(-1, field(midlet, "kali"));
        assertEquals(0, ((Form) field(midlet, "form")).size());
    }

    @Test
    public void backReturnsToCaptureForm() throws Exception {
        Form form = capture("stubs/standard.png", 2);
        open("Camera");
        Player player = (Player) field(midlet, "player");
        assertSame(form, open("Back"));
        // Leaving the camera screen must close the player it opened.
        assertEquals(Player.CLOSED, player.getState());
        open("dE dA dB dL");
        assertSame(form, open("Back"));
    }

    @Test
    public void fullVersionNoticeShowsOnlyAfterACapture() throws Exception {
        Displayable screen = open("dE dA dB dL");
        assertEquals("[Back]", labels(screen).toString());
        // Before any capture the notice screen paints no pure black pixels.
        assertEquals(0, darkPixels((acs) screen));
        open("Back");
        capture("stubs/standard.png", 2);
        assertTrue(darkPixels((acs) open("dE dA dB dL")) > 0);
    }

    private Form capture(String picture, int items) throws Exception {
        // The property is set before Capture is pressed because the camera stub reads it again on
        // every snapshot.
        System.setProperty("camera.pictures", picture);
        open("Camera");
        press("Capture");
        // The form's item count shows the capture finished, not just that the screen changed.
        await(() -> current() instanceof Form && ((Form) current()).size() == items);
        return (Form) current();
    }

    private static int darkPixels(acs screen) {
        Image image = Image.createImage(screen.getWidth(), screen.getHeight());
        screen.paint(image.getGraphics());
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int dark = 0;
        for (int pixel : rgb) {
            // The alpha byte is masked off, so any pixel whose RGB is 0 counts as dark whatever
            // its alpha.
            if ((pixel & 0xffffff) == 0) {
                dark++;
            }
        }
        return dark;
    }

    /** Presses the command and waits for the screen it shows. */
    private Displayable open(String label) throws Exception {
        // The screen is remembered before pressing, so the wait can tell when a different screen
        // has been shown.
        Displayable screen = current();
        press(label);
        await(() -> current() != screen);
        return current();
    }

    private void press(String label) throws Exception {
        Displayable screen = current();
        // Labels are built from the same command list in the same order, so the label's index
        // picks the matching command. An unknown label gives index -1 and get throws.
        midlet.commandAction(commands(screen).get(labels(screen).indexOf(label)), screen);
    }

    private static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    @SuppressWarnings("unchecked")
    private static List<Command> commands(Displayable screen) throws Exception {
        // getCommands is not public API, so it is reached through reflection.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        return (List<Command>) getCommands.invoke(screen);
    }

    private static List<String> labels(Displayable screen) throws Exception {
        List<String> labels = new ArrayList<>();
        for (Command command : commands(screen)) {
            labels.add(command.getLabel());
        }
        return labels;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses, so the named
        // field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about 5 seconds, then asserts the condition, so a
        // timeout fails the test instead of hanging.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
