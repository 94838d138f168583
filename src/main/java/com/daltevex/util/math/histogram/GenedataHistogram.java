package com.daltevex.util.math.histogram;

import com.daltevex.math.stat.Histogram;

import java.util.Arrays;

/**
 * Sample data histogram building.
 */
public class GenedataHistogram implements Histogram {
        /**
         * Number of samples in each bin.
         */
        private int[] binCounts;

        /**
         * Start offset of each bin.
         * binCounts[k] is the number of samples in range
         * [binStart[k]. binStart[k+1] -1].
         */
        private int[] binStart;

        /**
         * Width of each bin.
         */
        private double binWidth;

        /**
         * Middle point of the bin all other bins are aligned to.
         */
        private double centralValue;

        /**
         * Edge of the second lowest histogram bin.
         */
        private double firstEdge;

        /**
         * Edge of the top histogram bin.
         */
        private double upperEdge;


        /**
         * Limiting value of the lowest bin.
         */
        private double lowerEdge;

        /**
         * Number of samples used to build the histogram.
         */
        private int totalCount;

        /**
         * Population of lowest frequency bin.
         */
        private int minPopulation;

        /**
         * Population of lowest non 0 frequency bin.
         */
        private int minNonZeroPopulation;

        /**
         * Population of highest frequency bin.
         */
        private int maxPopulation;

        /**
         * Middle point of the lowest bin.
         */
        private double firstBinMiddle;

        /**
         * Range of values in the histogram
         */
        private Range range;

        public int getNumberOfBins() {
            return getBinCount();
        }

        public int getCountAtBin(int bin) {
            return getPopulationAt(bin);
        }

        public double getBinMinValue(int bin) {
            // Clamped to the data range, so the outer bins report only the part that holds
            // samples.
            return Math.max(getMinValue(), getBinMiddle(bin) - getBinWidth() / 2.0);
        }

        public double getBinMaxValue(int bin) {
            return Math.min(getMaxValue(), getBinMiddle(bin) + getBinWidth() / 2.0);
        }

        public double getMinValue() {
            return getRange().getMin();
        }

        public double getMaxValue() {
            return getRange().getMax();
        }

        public int getMaxCount() {
            return getMaxPopulation();
        }

        //===== Constructors ===========================================================================================

        /**
         * Variant of protected constructor where no data is yet available. Use {@link #init} to initialize.
         */
        protected GenedataHistogram() {
        }

        public GenedataHistogram(double[] values) {
            // Default coefficient 2; the values array is sorted in place.
            init(values, values.length, 2, false);
        }

        public GenedataHistogram(double[] values, double binWidthQuantileCoef) {
            init(values, values.length, binWidthQuantileCoef, false);
        }

        public GenedataHistogram(double[] values, double binWidthQuantileCoef, boolean areSortedValues) {
            init(values, values.length, binWidthQuantileCoef, areSortedValues);
        }

        /**
         * Make a new histogram, retrieving samples from the given sorted array.
         *
         * @param sortedValues the array containing the samples in increasing order.
         * @param centralValue the middle point of the bin used to calculate values for all bins.
         * @param binWidth     the desired bin width.
         */
        public GenedataHistogram(double[] sortedValues, double centralValue, double binWidth) {
            // Values must already be sorted; this variant does no sorting.
            init(sortedValues, sortedValues.length, centralValue, binWidth);
        }

        // ***************************************************************************************************
        //                                        PACKAGE INTERFACE
        // *************************************************************************************************

        /**
         * Initialize the histogram, setup bins and compute frequencies.
         *
         * @param values    the array with samples to start from
         * @param length    the number of samples to be considered (can be less than the array
         *                  size; cannot be greater).
         * @param binBandwidthCoef heuristic coefficient to compute the bandwidth of histogram bins.
         *                  An higher value means wider bars, a lower value means taller but
         *                  narrower bars.
         * @param areSortedValues True if the values in the values array is already sorted.
         */
        protected void init(double[] values, int length, double binBandwidthCoef, boolean areSortedValues) {
            if (length == 0) {
                throw new IllegalArgumentException("Cannot make histogram from empty array.");
            }
            if (!areSortedValues) {
                // Sorts the caller's array in place, over the first length entries only.
                Arrays.sort(values, 0, length);
            }
            final double median = quantile(.5, values, length);
            double bandwidth;

            // Spread is the interquartile range times the coefficient, scaled by n^(-1/3).
            // Example: coefficient 2, IQR 4 and 8 samples give 2 * 4 * 0.5 = 4.
            bandwidth = binBandwidthCoef * (quantile(.75, values, length) - quantile(.25, values, length)) *
                    Math.pow(length, -1/3d);
            if (bandwidth == 0 || Double.isNaN(bandwidth) || Double.isInfinite(bandwidth)) { // Distribution 3/4 points are identical

                // Falls back to a tenth of the full range, and to 1 when every sample is equal, so
                // the width is never zero.
                bandwidth = (values[length - 1] - values[0]) / 10;
                if (bandwidth == 0 || Double.isNaN(bandwidth) || Double.isInfinite(bandwidth)) { // All points are identical
                    bandwidth = 1;
                }
            }

            init(values, length, median, bandwidth);
        }

        protected void init(double[] sortedValues, int length, double centralValue, double binWidth) {
            if (length == 0) {
                throw new IllegalArgumentException("Cannot make histogram from empty array.");
            }

            range = new Range(sortedValues[0], sortedValues[length - 1]);
            this.centralValue = centralValue;
            this.binWidth = binWidth;
            totalCount = length;
            // There can be no more non-empty bins than samples, so both arrays start at that size
            // and are trimmed after the loop.
            binStart = new int[totalCount];
            binCounts = new int[totalCount];
            // Bins are aligned on the central value and shifted down by whole widths so the first
            // bin is the one holding the smallest sample. Example: central 5, width 2, min 0.3
            // gives limit 6, floor(2.85) = 2, firstEdge 2, lowerEdge 0 and firstBinMiddle 1.
            double firstBinLimit = centralValue + binWidth * .5;
            firstEdge = firstBinLimit - binWidth * Math.floor((firstBinLimit -
                            sortedValues[0]) / binWidth);
            // The floor keeps firstEdge at or above the smallest sample, so this only moves the
            // edge when rounding has put it just below that sample.
            if (sortedValues[0] > firstEdge) {
                firstEdge += binWidth;
            }
            lowerEdge = firstEdge - binWidth;
            firstBinMiddle = firstEdge - binWidth * .5;

            int currentBin = 0;
            upperEdge = firstEdge;
            minPopulation = totalCount;
            minNonZeroPopulation = totalCount;
            maxPopulation = 0;
            for (int i = 0; i < length; ++i) {
                if (sortedValues[i] > upperEdge) {
                    if (binCounts[currentBin] < minPopulation) {
                        minPopulation = binCounts[currentBin];
                    }
                    if (binCounts[currentBin] < minNonZeroPopulation && binCounts[currentBin] > 0) {
                        minNonZeroPopulation = binCounts[currentBin];
                    }
                    if (binCounts[currentBin] > maxPopulation) {
                        maxPopulation = binCounts[currentBin];
                    }
                    // Bins are closed on the right: a sample equal to upperEdge stays in the
                    // current bin. The gap skips any empty bins. Example: upperEdge 2, width 2,
                    // sample 7.5 gives gap 1 + (int) 2.75 = 3 and a new upperEdge of 8.
                    int gap = 1 + (int) ((sortedValues[i] - upperEdge) / binWidth);
                    // Only non-empty bins are stored, so binStart holds bin indexes in strictly
                    // increasing order, not sample offsets.
                    binStart[currentBin + 1] = binStart[currentBin] + gap;
                    ++currentBin;
                    upperEdge += gap * binWidth;
                }
                ++binCounts[currentBin];
            }

            // The loop closes a bin only when a later sample lies past it, so the last bin is
            // counted here.
            minPopulation = Math.min(minPopulation, binCounts[currentBin]);
            minNonZeroPopulation = Math.min(minNonZeroPopulation, binCounts[currentBin]);
            maxPopulation = Math.max(maxPopulation, binCounts[currentBin]);

            if (maxPopulation == 0) { // Not set by the loop for 1-bin histograms
                maxPopulation = totalCount;
            }

            // Trim arrays down to their actual size:
            ++currentBin;
            binStart = Array.trim(binStart, currentBin);
            binCounts = Array.trim(binCounts, currentBin);
        }

        /**
         * Compute the index of the bin containing the given value.
         */
        public int getBin(double value) {
            if (value < lowerEdge) {
                return -1; // Code for value under histogram range
            } else if (value > upperEdge) {
                return -2; // Code for value above histogram range
            }
            // Bins are closed on the right, as when counting: a value on a bin's upper edge falls
            // in that bin, and a value equal to lowerEdge in bin 0.
            return Math.max(0, (int) Math.ceil((value - lowerEdge) / binWidth) - 1);
        }

        /**
         * Get the number of bins in the histogram.
         */
        public int getBinCount() {
            // Includes empty bins between stored ones, so it can exceed binStart.length.
            return 1 + binStart[binStart.length - 1];
        }

        /**
         * Compute the middle point of the given bin.
         */
        public double getBinMiddle(int bin) {
            return firstBinMiddle + bin * binWidth;
        }

        /**
         * Get the width of each bin of the histogram.
         */
        public double getBinWidth() {
            return binWidth;
        }

        /**
         * @return the middle point of the bin all other bins are aligned to
         */
        public double getCentralValue() {
            return centralValue;
        }

        /**
         * Percentage of samples below the given bin.
         */
        public double getLowerResidual(int bin) {
            if (bin < 0) {
                return 0;
            }
            int residual = 0;
            for (int i = 0; i < binStart.length; ++i) {
                // binStart is sorted, so the first stored bin at or past the given index ends the
                // sum.
                if (binStart[i] < bin) {
                    residual += binCounts[i];
                } else {
                    break;
                }
            }
            return residual * 100. / totalCount;
        }

        /**
         * Get the population of the highest frequency bin.
         */
        public int getMaxPopulation() {
            return maxPopulation;
        }

        /**
         * Get the population of the lowest non empty frequency bin.
         */
        public int getMinNonZeroPopulation() {
            return minNonZeroPopulation;
        }

        /**
         * Get the population of the lowest frequency bin.
         */
        public int getMinPopulation() {
            return minPopulation;
        }

        /**
         * Get the population of a given bin.
         */
        public int getPopulationAt(int bin) {
		    // Bins missing from binStart are empty, and binarySearch returns a negative insertion
		    // point for them.
		    int index = Arrays.binarySearch(binStart, bin);
            if (index < 0) {
                return 0;
            } else {
                return binCounts[index];
            }
        }

        public Range getRange() {
            return range;
        }

        /**
         * Get the total number of samples.
         */
        public int getTotalPopulation() {
            return totalCount;
        }

        /**
         * Percentage of samples above the given bin.
         */
        public double getUpperResidual(int bin) {
            // No stored bin lies above the last one, so nothing is left to sum.
            if (bin + 1 > binStart[binStart.length - 1]) {
                return 0;
            }
            int residual = 0;
            int index = Arrays.binarySearch(binStart, bin + 1);
            if (index < 0) {
                // Turns the insertion point into the first stored bin above the given one.
                index = - (index + 1);
            }
            for (int i = index; i < binStart.length; ++i) {
                residual += binCounts[i];
            }
            return residual * 100. / totalCount;
        }

        /**
         * Returns String object containing textual representation of class.
         *
         * @return String representation of class.
         */
        @Override
        public String toString() {
            return "Histogram, range=" + range + ", total=" + totalCount + ", binWidth=" + binWidth
                         + ", centralValue=" + centralValue;
        }

        // ***************************************************************************************************
        //                                         PRIVATE METHODS
        // *************************************************************************************************
        private static double quantile(double fraction, double[] sortedValues, int length) {
            // Interpolates linearly between neighbouring order statistics. Example: 4 samples at
            // fraction .5 give idx 1.5, the mean of values[1] and values[2].
            double idx = (length - 1) * fraction;
            int position = (int) idx;
            // Stops position + 1 from running past the end when fraction is 1 or there is one
            // sample.
            if (position == length -1) {
                return sortedValues[position];
            }
            double frac = idx - position;
            return sortedValues[position] * (1 - frac) + sortedValues[position + 1] * frac;
        }

}
