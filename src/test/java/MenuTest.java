/*
 * Walks one 176 by 220 menu through keys and taps, first with a left command only and then with
 * both. It checks which position and id handleKey returns, and that a tap is dropped on an empty
 * position, above the command bar, or by activate.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MenuTest {
   @Test
   public void keysAndTapsChooseTheCommandAtTheirPosition() {
      Phone.launch();
      Menu menu = MidletHost.midlet.newMenu();
      menu.setSize(176, 220);
      menu.addCommand(24, 0);
      menu.activate();
      assertArrayEquals(new int[]{0, 24}, menu.handleKey(-6));
      assertArrayEquals(new int[]{0, 24}, menu.handleKey(-5));
      assertNull(menu.handleKey(-7));
      assertNull(menu.handleKey(53));
      menu.onPointer(170, 215);
      assertNull(menu.handleKey(0));
      menu.addCommand(6, 1);
      assertArrayEquals(new int[]{1, 6}, menu.handleKey(-7));
      menu.onPointer(170, 215);
      assertArrayEquals(new int[]{1, 6}, menu.handleKey(0));
      menu.onPointer(5, 215);
      // The waiting left tap wins over key -7.
      assertArrayEquals(new int[]{0, 24}, menu.handleKey(-7));
      menu.onPointer(5, 100);
      assertNull(menu.handleKey(0));
      menu.onPointer(5, 215);
      menu.activate();
      assertNull(menu.handleKey(0));
   }
}
