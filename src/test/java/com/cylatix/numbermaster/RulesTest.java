/*
 * Checks RandomUtils' level generation and NumberCell ordering as plain JUnit, with no Robolectric
 * runner.
 */
package com.cylatix.numbermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylatix.numbermaster.model.NumberCell;
import com.cylatix.numbermaster.utils.RandomUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RulesTest {

    @Test
    public void levelsHoldASumTripleAndDistinctValues() {
        // Each case is mode, level and expected cell count. For example, mode 1 at level 41 must
        // give 8 cells, and at level 400 all 16.
        int[][] cases = {{0, 1, 3}, {0, 2, 4}, {0, 41, 6}, {1, 1, 3}, {1, 41, 8}, {1, 400, 16}};
        for (int[] c : cases) {
            // Generation is random, so each case runs 50 times.
            for (int run = 0; run < 50; run++) {
                NumberCell[] cells = RandomUtils.generateLevel(c[0], c[1]);
                assertEquals(c[2], cells.length);
                // The first cell must equal the sum of the next two, which is the sum triple a
                // right answer is made of.
                assertEquals(cells[0].getValue(), cells[1].getValue() + cells[2].getValue());
                Set<Integer> values = new HashSet<Integer>();
                for (NumberCell cell : cells) {
                    assertTrue(cell.isFilled() && cell.getValue() > 0);
                    values.add(cell.getValue());
                }
                // A set as large as the array means no value repeats.
                assertEquals(cells.length, values.size());
            }
        }
    }

    @Test
    public void badModeOrLevelGivesNoCells() {
        // Level 0 and modes 2 or -1 all give an empty array instead of throwing.
        assertEquals(0, RandomUtils.generateLevel(0, 0).length);
        assertEquals(0, RandomUtils.generateLevel(2, 5).length);
        assertEquals(0, RandomUtils.generateLevel(-1, 5).length);
    }

    @Test
    public void distinctNumbersStayInTheGrid() {
        // Once sorted, the 16 numbers must be exactly 0 to 15, a permutation of the grid
        // positions.
        int[] numbers = RandomUtils.generateDistinctNumbers(16);
        Arrays.sort(numbers);
        for (int i = 0; i < 16; i++) {
            assertEquals(i, numbers[i]);
        }
    }

    @Test
    public void cellsSortByValue() {
        NumberCell[] cells = {cell(9), cell(2), cell(5)};
        Arrays.sort(cells);
        assertEquals(2, cells[0].getValue());
        assertEquals(9, cells[2].getValue());
        // A cell with value 0 counts as not filled.
        assertTrue(!cell(0).isFilled());
    }

    private static NumberCell cell(int value) {
        NumberCell cell = new NumberCell();
        cell.setValue(value);
        return cell;
    }
}
