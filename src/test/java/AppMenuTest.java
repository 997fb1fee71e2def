/*
 * Each test launches a fresh MidletHost through Phone and waits for its first menu. It then builds
 * AppMenu gates of its own and checks their tick results, their state and waiting fields, and the
 * text and commands of Menu.shown. set overrides single entries of the text table, and the "pc"
 * record store is seeded before a gate is made.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives gates of its own beside the one that the running MidletHost shows. */
public class AppMenuTest {
   @Before
   public void launch() {
      // Cleared before launching, so the new app reads text.txt again and Phone.shown waits for
      // this app's menu rather than one left from an earlier test.
      Util.strings = null;
      Menu.shown = null;
      Phone.launch();
      Phone.shown("");
   }

   @After
   public void end() {
      // Ends the app so the next launch starts a new MidletHost.
      MidletHost.midlet.destroyApp(true);
   }

   private static void set(int id, String value) {
      // Forces the load first, so strings is not null and the put is not undone by a later load.
      Util.getString(id);
      Util.strings.put(String.valueOf(id), value);
   }

   @Test
   public void launchesLeftFallUntilTheExpiredScreenOffersOnlyBuyAndExit() {
      set(12, "2");
      // With "pc" at 0 and id 12 at "2", each new gate counts one launch: the first shows 2 left,
      // the second 1, and the third reaches state 1 with commands 24 and 6.
      Util.writeRecord("pc", new byte[]{0}, 1);
      new AppMenu().tick(0);
      assertTrue(Menu.shown.text.indexOf("Launches left: 2") != -1);
      new AppMenu().tick(0);
      assertTrue(Menu.shown.text.indexOf("Launches left: 1") != -1);
      AppMenu gate = new AppMenu();
      gate.tick(0);
      assertEquals(1, gate.state);
      assertTrue(Menu.shown.text.indexOf(Util.getText(336)) != -1);
      assertArrayEquals(new int[]{24, 6}, Menu.shown.commands);
      // The right soft key chooses command 6 at position 1; tick returns 3 and the app has ended.
      assertEquals(3, gate.tick(-7));
      assertTrue(Phone.ended());
   }

   @Test
   public void nolinkLeavesOutEveryBuyCommand() {
      set(10, "nolink");
      set(12, "1");
      Util.writeRecord("pc", new byte[]{1}, 1);
      AppMenu gate = new AppMenu();
      gate.tick(0);
      assertArrayEquals(new int[]{-1, 6}, Menu.shown.commands);
      // Event 4 shows the last screen again, which still has no command at position 0.
      gate.onKeyPressed(4);
      gate.tick(0);
      assertEquals(Util.getText(517), Menu.shown.text);
      assertArrayEquals(new int[]{-1, 6}, Menu.shown.commands);
   }

   @Test
   public void zeroLimitNeitherReadsNorWritesTheCount() {
      set(12, "0");
      Util.writeRecord("pc", new byte[]{5}, 1);
      AppMenu gate = new AppMenu();
      // Building the gate left the stored 5 as it was.
      assertEquals(5, Util.readRecord("pc")[0]);
      assertTrue(gate.onKeyPressed(2));
      assertEquals(0, gate.state);
   }

   @Test
   public void settingTenTurnsTheGateOn() {
      // With id 10 taken from the file the gate has a title; once that id is removed, the first
      // tick returns 2, there is no title and event 4 returns false.
      assertEquals(Util.getText(346), new AppMenu().getTitle());
      Util.strings.remove("10");
      AppMenu gate = new AppMenu();
      assertEquals(2, gate.tick(0));
      assertNull(gate.getTitle());
      assertFalse(gate.onKeyPressed(4));
   }

   @Test
   public void eventTwoRecomputesFourShowsTheLastScreenOthersPass() {
      Util.writeRecord("pc", new byte[]{3}, 1);
      AppMenu gate = new AppMenu();
      // Set by hand to show that event 4 clears it.
      gate.waiting = true;
      assertTrue(gate.onKeyPressed(4));
      assertEquals(2, gate.state);
      assertFalse(gate.waiting);
      assertTrue(gate.onKeyPressed(2));
      assertEquals(1, gate.state);
      // Event 1 returns false and leaves state at 1.
      assertFalse(gate.onKeyPressed(1));
      assertEquals(1, gate.state);
   }
}
