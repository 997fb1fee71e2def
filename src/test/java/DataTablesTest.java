/*
 * Checks the shapes of the DataTables arrays: their row counts and the fixed relations between
 * their columns, not their individual values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataTablesTest {
   @Test
   public void tablesKeepTheLengthsAndColumnRulesOfTheirComments() {
      assertEquals(24, DataTables.eventTable.length);
      assertEquals(24, DataTables.codeTable.length);
      assertEquals(24, DataTables.flagTable.length);
      assertEquals(24, DataTables.codeOffsetTable.length);
      // For each of the 24 rows, an event row has 1 or 2 entries, the code is one above its
      // offset, and offsets rise by 3 from the first: if codeOffsetTable[0] were 7, row 2 would
      // need offset 13 and code 14.
      for(int index = 0; index < 24; ++index) {
         assertTrue(DataTables.eventTable[index].length == 1 || DataTables.eventTable[index].length == 2);
         assertEquals(DataTables.codeOffsetTable[index] + 1, DataTables.codeTable[index]);
         assertEquals(DataTables.codeOffsetTable[0] + 3 * index, DataTables.codeOffsetTable[index]);
      }

      assertEquals(10, DataTables.pairTable.length);
      assertEquals(10, DataTables.stateTable.length);
      for(int index = 0; index < 10; ++index) {
         // The first column counts down by tens, from 90 in row 0 to 0 in row 9.
         assertEquals(90 - 10 * index, DataTables.pairTable[index][0]);
         assertEquals(90 - 10 * index, DataTables.stateTable[index][0]);
      }

      assertEquals(4, DataTables.scoreTable.length);
      assertEquals(4, DataTables.weightTable.length);
      assertEquals(4, DataTables.levelTable.length);
      assertEquals(4, DataTables.delayTable.length);
      assertEquals(4, DataTables.menuTable.length);
      for(int index = 0; index < DataTables.actionTable.length; ++index) {
         int[] row = DataTables.actionTable[index];
         // && binds tighter than ||, so a row is either empty or starts with 13 followed by 0 or
         // 1.
         assertTrue(row.length == 0 || row[0] == 13 && (row[1] == 0 || row[1] == 1));
      }

      for(int index = 0; index < 4; ++index) {
         assertEquals(13, DataTables.menuTable[index][0]);
      }

      assertEquals(13, DataTables.itemTable[0]);
      assertEquals(35, DataTables.optionTable.length);
      for(int index = 0; index < 35; ++index) {
         assertEquals(4, DataTables.optionTable[index].length);
         // In every option row the fourth value is the third plus 35.
         assertEquals(DataTables.optionTable[index][2] + 35, DataTables.optionTable[index][3]);
      }
   }
}
