/*
 * Holds one screen and makes it the static shown menu once activate runs. Callers fill it with
 * setStyle, addHeader, addText and addCommand, and must call setSize before onPointer or draw,
 * because both lay out by width and height, which start at 0. handleKey turns a key, or a tap that
 * onPointer recorded, into the chosen position and command id. draw stacks the header, blank
 * lines, an icon row and the wrapped text downward, then puts the command labels on the bottom
 * line.
 */
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One screen drawn on the app's canvas: a header, a body text and up to two commands on the soft
 * keys, position 0 on the left and 1 on the right.
 */
public final class Menu {
   /**
    * Set only by activate; tests read it to see which screen is up and reset it to null between
    * runs.
    */
   static Menu shown;
   private int headerStyle;
   private int lineGap;
   private int margin;
   private String header;
   private Image headerIcon;
   private int headerAlign;
   String text;
   private int textAlign;
   private int spaceLines;
   private Image[] icons;
   private int iconGap;
   /**
    * Command ids by position; -1 leaves that position empty, so handleKey returns null for it and
    * draw writes no label there.
    */
   final int[] commands = new int[]{-1, -1};
   private int width;
   private int height;
   /**
    * Position chosen by the last tap on the command bar, or -1; set by onPointer and cleared by
    * the next handleKey or by activate.
    */
   private int tapped = -1;

   /** headerStyle is a Font style (1 bold), lineGap the pixels between body lines, margin the pixels at each side. */
   public final void setStyle(int headerStyle, int lineGap, int margin) {
      this.headerStyle = headerStyle;
      this.lineGap = lineGap;
      this.margin = margin;
   }

   /** align 1 centres the header, 0 puts it at the left. */
   public final void addHeader(String text, Image icon, int align) {
      this.header = text;
      this.headerIcon = icon;
      this.headerAlign = align;
   }

   /** align as in addHeader; spaceLines empty lines above the body; icons in a row above the text, iconGap pixels apart. */
   public final void addText(int align, int spaceLines, String text, Image[] icons, int iconGap) {
      this.textAlign = align;
      this.spaceLines = spaceLines;
      this.text = text;
      this.icons = icons;
      this.iconGap = iconGap;
   }

   /**
    * position must be 0 or 1, or the array access throws; an id of -1 empties the position again.
    */
   public final void addCommand(int id, int position) {
      this.commands[position] = id;
   }

   public final void setSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /** Makes it the shown menu afresh: no tap or stored key is carried over. */
   public final void activate() {
      shown = this;
      // Clearing both the tap and the key the host stored keeps an input meant for the previous
      // screen from choosing a command on this one.
      this.tapped = -1;
      Util.clearState();
   }

   /** Returns {position, command id} when the key or a tap since the last call chooses a command. */
   public final int[] handleKey(int keyCode) {
      // A recorded tap wins over the key, and reading it also clears it, so one tap chooses only
      // once: in MenuTest a tap on the left half followed by key -7 returns {0, 24}, the left
      // command, not the right one.
      int position = this.tapped;
      this.tapped = -1;
      if(position == -1) {
         // -6 and -5 both choose position 0 and -7 chooses position 1; any other code chooses
         // nothing.
         if(keyCode == -6 || keyCode == -5) {
            position = 0;
         } else if(keyCode == -7) {
            position = 1;
         }
      }

      // A key at an empty position also gives null: with only position 0 set, -7 returns null.
      return position == -1 || this.commands[position] == -1 ? null : new int[]{position, this.commands[position]};
   }

   /** A tap on the command bar chooses the command whose label is on that half. */
   public final void onPointer(int x, int y) {
      // On a 176-pixel-wide menu, x from 0 to 87 is the left half and 88 and up is the right half.
      int position = x < this.width / 2 ? 0 : 1;
      // The bar is the bottom strip, one default-font line plus 4 pixels high; with a 16-pixel
      // font on a 220-pixel menu, any y from 200 counts. A tap on an empty position is dropped
      // rather than kept, so it cannot pick a command added later.
      if(y >= this.height - Font.getDefaultFont().getHeight() - 4 && this.commands[position] != -1) {
         this.tapped = position;
      }
   }

   public final void draw(Graphics g, int x, int y) {
      Font font = Font.getDefaultFont();
      // Text runs between left and right, each 2 pixels plus the margin in from its side.
      int left = x + 2 + this.margin;
      int right = x + this.width - 2 - this.margin;
      int top = y + 2;
      g.setColor(0xFFFFFF);
      g.fillRect(x, y, this.width, this.height);
      g.setColor(0);
      if(this.header != null) {
         Font headerFont = Font.getFont(Font.FACE_SYSTEM, this.headerStyle, Font.SIZE_MEDIUM);
         g.setFont(headerFont);
         // A centred header is centred over the whole width, with margins ignored; an icon pushes
         // it right so the text starts 2 pixels past the icon.
         int headerLeft = this.headerAlign == 1 ? x + (this.width - headerFont.stringWidth(this.header)) / 2 : left;
         if(this.headerIcon != null) {
            g.drawImage(this.headerIcon, left, top, Graphics.TOP | Graphics.LEFT);
            headerLeft = Math.max(headerLeft, left + this.headerIcon.getWidth() + 2);
         }

         g.drawString(this.header, headerLeft, top, Graphics.TOP | Graphics.LEFT);
         // Only the header font's height moves top down, so an icon taller than that line reaches
         // into what follows.
         top += headerFont.getHeight();
      }

      // Blank lines are measured in default-font lines, without lineGap.
      top += this.spaceLines * font.getHeight();
      if(this.icons != null) {
         int iconLeft = left;
         int rowHeight = 0;
         // Null entries are skipped and leave no gap in the row.
         for(int index = 0; index < this.icons.length; ++index) {
            if(this.icons[index] != null) {
               g.drawImage(this.icons[index], iconLeft, top, Graphics.TOP | Graphics.LEFT);
               iconLeft += this.icons[index].getWidth() + this.iconGap;
               rowHeight = Math.max(rowHeight, this.icons[index].getHeight());
            }
         }

         // The row is as tall as its tallest icon, and no space separates it from the first text
         // line.
         top += rowHeight;
      }

      g.setFont(font);
      if(this.text != null) {
         // The wrap width is width minus 4 minus twice the margin: 176 wide with a margin of 5
         // gives 162.
         Vector lines = wrap(this.text, font, right - left);
         for(int index = 0; index < lines.size(); ++index) {
            if(this.textAlign == 1) {
               // Centred lines use the middle of the whole width, as the header does, not the
               // middle between the margins.
               g.drawString((String)lines.elementAt(index), x + this.width / 2, top, Graphics.TOP | Graphics.HCENTER);
            } else {
               g.drawString((String)lines.elementAt(index), left, top, Graphics.TOP | Graphics.LEFT);
            }

            top += font.getHeight() + this.lineGap;
         }
      }

      if(this.commands[0] != -1) {
         // Labels sit 2 pixels above the bottom edge, the left one starting at left and the right
         // one ending at right; body text long enough to reach them is drawn under them.
         g.drawString(Util.getText(this.commands[0]), left, y + this.height - 2, Graphics.BOTTOM | Graphics.LEFT);
      }

      if(this.commands[1] != -1) {
         g.drawString(Util.getText(this.commands[1]), right, y + this.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
      }
   }

   /** Breaks the text at each backslash-n, and between words where a line is wider than width. */
   private static Vector wrap(String text, Font font, int width) {
      // The break is the two characters backslash and n as they stand in the text, not a newline
      // character, so start skips 2 past it. Because the loop also runs when start equals the
      // length, empty text gives one empty line and a trailing break gives an empty last line:
      // "ab" followed by backslash-n (length 4) gives "ab" and "".
      Vector lines = new Vector();
      int start = 0;
      while(start <= text.length()) {
         int end = text.indexOf("\\n", start);
         if(end == -1) {
            end = text.length();
         }

         String line = "";
         int wordStart = start;
         while(wordStart < end) {
            int wordEnd = text.indexOf(' ', wordStart);
            // A space past this segment's break belongs to a later segment, so the word ends at
            // the break instead.
            if(wordEnd == -1 || wordEnd > end) {
               wordEnd = end;
            }

            String word = text.substring(wordStart, wordEnd);
            String joined = line.length() == 0 ? word : line + " " + word;
            // The line.length() test keeps a first word on its line even when that word alone is
            // wider than width, so a long word overflows rather than being split.
            if(line.length() > 0 && font.stringWidth(joined) > width) {
               lines.addElement(line);
               line = word;
            } else {
               line = joined;
            }

            // Skips the space; at the segment's end this moves wordStart past end and ends the
            // loop.
            wordStart = wordEnd + 1;
         }

         lines.addElement(line);
         start = end + 2;
      }

      return lines;
   }
}
