/*
 * Generates random numbers and puzzle levels. generateLevel sizes the board from mode and level
 * and fills three cells so that cell 0 equals cell 1 plus cell 2. It then fills any remaining
 * cells with values distinct from all earlier ones, drawn from one of four ranges split around
 * those three values. Both generators retry a position on a duplicate rather than adjusting the
 * value.
 */
package com.cylatix.numbermaster.utils;

import com.cylatix.numbermaster.model.NumberCell;

import java.util.Random;

public class RandomUtils {
    /**
     * Returns count distinct values from 0 to 15; callers must keep count at most 16, because the
     * retry loop needs an unused value to exist.
     */
    public static int[] generateDistinctNumbers(int count) {
        int[] numbers = new int[count];
        boolean isExisted = false;
        if (count > 0) {
            numbers[0] = randomInRange(0, 16);
        }
        for (int i = 1; i < count; i++) {
            int number = randomInRange(0, 16);
            for (int j = 0; j < i; j++) {
                isExisted = false;
                if (numbers[j] == number) {
                    isExisted = true;
                    break;
                }
            }
            if (isExisted) {
                i--;
                continue;
            }
            numbers[i] = number;
        }
        return numbers;
    }

    public static NumberCell[] generateLevel(int mode, int level) {
        if (level <= 0 || (mode != 0 && mode != 1)) {
            return new NumberCell[0];
        }

        // Example: mode 0, level 25 gives 24/20 + 1 + 3 = 5 cells, while mode 1, level 25 gives
        // 24/10 + 1 + 3 = 6.
        int numberOfCells = countCells(mode, level);

        //create list of cells with initial values are 0
        if (numberOfCells > 16) {
            // Mode 1 reaches the 16-cell cap from level 121, and mode 0 from level 241.
            numberOfCells = 16;
        }
        NumberCell[] numberCells = new NumberCell[numberOfCells];
        for (int i = 0; i < numberCells.length; i++) {
            //value = 0 for unfilled cell
            numberCells[i] = new NumberCell();
        }

        //prepare values for three constraint cells
        //the constraint applies here is that the value of the first cell
        //must be equal to the sum of second and third cells
        int baseValue = mode * 10;
        int lowerBound1 = baseValue + 9;
        int upperBound1 = baseValue + 18;
        int cellIndex = 0;

        //exception for level 1
        if (level == 1) {
            // Level 1 ignores mode: cell 0 is 5 to 9 and cell 1 lies above half of it, so cell 2
            // ends up between 1 and 4.
            numberCells[cellIndex].setValue(randomInRange(5, 10));
            numberCells[cellIndex + 1].setValue(randomInRange(numberCells[cellIndex].getValue() / 2 + 1, numberCells[cellIndex].getValue()));
        } else {
            //for other levels
            int factor = 0;
            if (mode == 0) {
                factor = (level - 1) / 10;
                factor *= 2;
            } else {
                factor = (level - 1)/ 10;
                factor *= 5;
            }
            lowerBound1 += factor;
            upperBound1 += factor;
            // With k = (level-1)/10, mode 0 draws cell 0 from [9+2k, 18+4k) and mode 1 from
            // [19+5k, 28+7k); mode 0 at level 25 (k = 2) gives 13 to 25.
            upperBound1 += (level - 1) / 10 * 2;

            numberCells[cellIndex].setValue(randomInRange(lowerBound1, upperBound1));
            // Cell 1 is above half of cell 0 and at least 4 (mode 0) or 7 (mode 1) below it, so
            // cell 2 is smaller than cell 1 and at least 4 or 7.
            numberCells[cellIndex + 1].setValue(randomInRange(numberCells[cellIndex].getValue() / 2 + 1, numberCells[cellIndex].getValue() - ((mode == 0)? 3 : 6)));
        }

        //calculate the value of the third cell to satisfy the constraint above
        numberCells[cellIndex + 2].setValue(numberCells[cellIndex].getValue() - numberCells[cellIndex + 1].getValue());


        if (numberCells.length > 3) {

            int lowerBound, upperBound;
            double probability;
            boolean isExisted = false;

            for (int currentCellIdx = 3; currentCellIdx < numberCells.length; currentCellIdx++) {
                probability = Math.random();

                // A probability of exactly 0 fails every earlier test and lands in the last range.
                if (0 < probability && probability <= 0.25) {
                    // in range (0, 0.25]
                    lowerBound = 3;
                    upperBound = numberCells[2].getValue();
                } else if (0.25 < probability && probability <= 0.5) {
                    // in range (0.25, 0.5]
                    lowerBound = numberCells[2].getValue() + 1;
                    upperBound = numberCells[1].getValue();
                    // An empty range would make randomInRange call nextInt(0), so the cell is
                    // redrawn with a new probability.
                    if (lowerBound == upperBound) {
                        currentCellIdx--;
                        continue;
                    }
                } else if (0.5 < probability && probability <= 0.75) {
                    // in range (0.5, 0.75]
                    lowerBound = numberCells[1].getValue() + 1;
                    upperBound = numberCells[0].getValue();
                    if (lowerBound == upperBound) {
                        currentCellIdx--;
                        continue;
                    }
                } else {
                    // in range (0.75, 1]
                    lowerBound = numberCells[0].getValue() + 1;
                    // Cell 0 is always below upperBound1, so this range is never empty.
                    upperBound = upperBound1 + 10;
                }

                //generate number in range above
                int num = randomInRange(lowerBound, upperBound);
                //check if this number is existing
                isExisted = false;
                for (int j = 0; j < currentCellIdx; j++) {
                    if (numberCells[j].getValue() == num) {
                        isExisted = true;
                        break;
                    }
                }

                //set value if it is not existing
                if (!isExisted) {
                    numberCells[currentCellIdx].setValue(num);
                } else {
                    // A duplicate of any earlier cell, the first three included, retries this
                    // index.
                    currentCellIdx--;
                }
            }
        }
        return numberCells;
    }

    private static int countCells(int mode, int level) {
        int count = 0;
        if (level > 1) {
            count = (mode == 0)? (level - 1) / 20 + 1 : (level - 1) / 10 + 1;
        }
        count += 3;
        return count;
    }

    private static int randomInRange(int lowerBound, int upperBound) {
        Random random = new Random();
        // The result lies in [lowerBound, upperBound) with the upper bound excluded;
        // Random.nextInt throws IllegalArgumentException when upperBound is not greater than
        // lowerBound.
        return random.nextInt(upperBound - lowerBound) + lowerBound;
    }
}
