/**
 * Holds constant lookup tables, filled once in the static initializer, with no logic of its own.
 * What each entry means depends on the code that indexes them. Several tables share lengths.
 * eventTable, codeTable, codeOffsetTable and flagTable have 24 entries each, and pairTable and
 * stateTable have 10. scoreTable, weightTable, levelTable, delayTable and menuTable have 4.
 */
public final class DataTables {
   /**
    * Being final fixes only the array references; any caller can still change the contents of
    * these arrays.
    */
   public static final int[][] eventTable;
   public static final int[] codeTable;
   public static final byte[] flagTable;
   public static final int[][] pairTable;
   public static final int[][] stateTable;
   public static final int[] scoreTable;
   public static final int[] weightTable;
   public static final int[] priceTable;
   public static final byte[] levelTable;
   public static final int[] delayTable;
   public static final int[][] menuTable;
   public static final int[] itemTable;
   public static final int[][] actionTable;
   public static final int[][] optionTable;
   public static final int[] codeOffsetTable;
   public static final int[] iconTable;
   public static final int[][] textTable;

   static {
      // Each row holds one or two ints. The single negative values -1 to -7 appear in order
      // between the other rows.
      eventTable = new int[][]{{0}, {1, 300}, {-1}, {2, 200}, {3, 100}, {-2}, {4, 100}, {5}, {-3}, {6}, {100, 7}, {-4}, {8}, {9, 200}, {10}, {11}, {-5}, {12, 300}, {-6}, {13, 100}, {-7}, {14}, {15}, {16, 17}};
      // Runs from 240 to 309 in steps of 3.
      codeTable = new int[]{240, 243, 246, 249, 252, 255, 258, 261, 264, 267, 270, 273, 276, 279, 282, 285, 288, 291, 294, 297, 300, 303, 306, 309};
      // Holds only the values -1, 1, 3 and 4.
      flagTable = new byte[]{3, 3, -1, 4, 3, -1, 3, -1, -1, 4, 3, -1, 4, 4, 4, -1, -1, 1, -1, 4, -1, 4, 3, 3};
      // In both this table and stateTable, the first column steps down from 90 to 0 by 10; only
      // the second column differs.
      pairTable = new int[][]{{90, 1}, {80, 1}, {70, 0}, {60, 0}, {50, 1}, {40, 1}, {30, 0}, {20, 0}, {10, 1}, {0, 0}};
      stateTable = new int[][]{{90, 0}, {80, 0}, {70, 1}, {60, 1}, {50, 2}, {40, 1}, {30, 1}, {20, 2}, {10, 2}, {0, 0}};
      scoreTable = new int[]{90, 90, 90, 85};
      weightTable = new int[]{90, 90, 90, 95};
      priceTable = new int[]{300000, 350000, 350000, 450000, 450000, 550000, 300000, 450000};
      levelTable = new byte[]{1, 2, 4, 3};
      delayTable = new int[]{1500, 500, 250, 500};
      // Every row starts with 13, and the second column runs from 3 to 6.
      menuTable = new int[][]{{13, 3, 479, 6}, {13, 4, 481, 6}, {13, 5, 480, 6}, {13, 6, 483, 0}};
      // A flat list: after the leading 13 and 10 come pairs, each an ascending id from 189 to 196
      // followed by a small value.
      itemTable = new int[]{13, 10, 189, 3, 190, 2, 191, 3, 192, 2, 193, 3, 194, 2, 195, 0, 196, 2};
      // Rows are either empty or start with 13 and then 0 or 1, followed by pairs. Reading index 0
      // of an empty row throws ArrayIndexOutOfBoundsException, so readers must check the length.
      actionTable = new int[][]{new int[0], new int[0], {13, 0, 494, 6}, {13, 1, 17, 1, 18, 0, 19, 1}, {13, 0, 20, 0, 21, 1, 22, 0}, {13, 1, 23, 0, 24, 1}, {13, 0, 492, 6}, {13, 1, 30, 1, 31, 0}, {13, 0, 493, 6}, {13, 1, 35, 1, 36, 0, 37, 1, 38, 0, 39, 1}, {13, 0, 40, 1, 41, 0, 42, 1}, {13, 1, 43, 0, 44, 1, 45, 0, 46, 1, 47, 0, 48, 2, 49, 1}, {13, 0, 493, 6}, {13, 1, 55, 1, 56, 0, 57, 1, 58, 0, 59, 1, 60, 0}, new int[0], new int[0], {13, 0, 67, 0, 68, 1}, {13, 1, 69, 0}, new int[0], new int[0], {13, 0, 493, 6}, {13, 1, 79, 1, 80, 2, 81, 5, 82, 2, 83, 5, 84, 2, 85, 0, 86, 2, 87, 0, 88, 2}, {13, 0, 93, 1, 94, 0}, {13, 1, 95, 0, 96, 1}, new int[0], new int[0], {13, 0, 492, 6}, {13, 1, 105, 1, 106, 0}, new int[0], new int[0], new int[0], new int[0], {13, 0, 124, 1}, {13, 1, 125, 1, 126, 2, 127, 1, 128, 3, 129, 1, 130, 3, 131, 1, 132, 3, 133, 3, 134, 2}, {13, 0, 494, 6}, {13, 1, 139, 1, 140, 0, 141, 1}, {13, 0, 142, 1, 143, 0}, {13, 1, 144, 2, 145, 1, 146, 2, 147, 1, 148, 2, 149, 1, 150, 2}, {13, 0, 158, 1}, {13, 1, 159, 1, 160, 0, 161, 2, 162, 1, 163, 3, 164, 1, 165, 3, 166, 1, 167, 3, 168, 2}, {13, 0, 169, 1, 170, 0, 171, 1}, {13, 1, 172, 1, 173, 2, 174, 1}, new int[0], new int[0], new int[0], new int[0], new int[0], new int[0]};
      // Holds 35 rows of four ints. In every row the fourth value is the third plus 35, for
      // example 408 and 443.
      optionTable = new int[][]{{18, 1, 408, 443}, {14, 50, 409, 444}, {14, 100, 410, 445}, {4, 10, 411, 446}, {4, 50, 412, 447}, {4, 100, 413, 448}, {3, 1000, 414, 449}, {7, 10, 415, 450}, {7, 50, 417, 452}, {44, 1, 416, 451}, {5, 10, 418, 453}, {5, 50, 419, 454}, {8, 10, 420, 455}, {8, 50, 421, 456}, {15, 25, 422, 457}, {15, 100, 423, 458}, {20, 1, 424, 459}, {21, 1, 425, 460}, {10, 1, 426, 461}, {17, 15, 427, 462}, {16, 10, 428, 463}, {16, 20, 429, 464}, {16, 30, 430, 465}, {16, 40, 431, 466}, {16, 50, 432, 467}, {33, 1, 433, 468}, {43, 1, 434, 469}, {45, 1, 435, 470}, {46, 1, 436, 471}, {47, 1, 437, 472}, {48, 1, 438, 473}, {49, 1, 439, 474}, {17, 5, 440, 475}, {50, 1, 441, 476}, {51, 1, 442, 477}};
      // Each entry is the matching codeTable entry minus 1, for example 239 against 240.
      codeOffsetTable = new int[]{239, 242, 245, 248, 251, 254, 257, 260, 263, 266, 269, 272, 275, 278, 281, 284, 287, 290, 293, 296, 299, 302, 305, 308};
      iconTable = new int[]{210, 218, 219, 220, 221, 222, 223};
      // Holds 25 pairs.
      textTable = new int[][]{{197, 131176}, {198, 131176}, {199, 131180}, {200, 131198}, {201, 131180}, {202, 131162}, {505, 131198}, {487, 131157}, {486, 131143}, {485, 131271}, {235, 131271}, {493, 131177}, {492, 131179}, {494, 131177}, {479, 131163}, {210, 131198}, {218, 131172}, {219, 131175}, {220, 131167}, {221, 131165}, {222, 131159}, {223, 131158}, {224, 131258}, {225, 327699}, {490, 131258}};
   }
}
