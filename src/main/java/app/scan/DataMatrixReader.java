/*
 * Decodes a Data Matrix symbol from a binarized image and wraps the decoder's output in a ZXing
 * Result. If the PURE_BARCODE hint is absent, a KindTaggedHolder over the black matrix supplies
 * four corner points. These are reordered, a fourth corner is re-estimated, the module counts are
 * found and the grid is sampled through a perspective transform. With the hint, the symbol is
 * assumed to be axis-aligned: the module size is measured from the top-left on bit and each module
 * is read at its center. Both paths feed the same decoder field and share the metadata step at the
 * end.
 */
package app.scan;

import F3.c_2;

import app.util4.AppUtils;

import com.dalvitor.pyblock.data.mesh.KindTaggedHolder;

import java.util.ArrayList;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import k3.BinaryBitmap;
import k3.ChecksumException;
import com.google.zxing.DecodeHintType;
import k3.FormatException;
import k3.NotFoundException;
import k3.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import k3.ResultPoint;

import o3.BitMatrix;
import o3.DecoderResult;
import com.google.zxing.common.PerspectiveTransform;

public final class DataMatrixReader implements Reader {
    /**
     * Shared empty array reported as the result points on the pure-barcode path, where no corners
     * are located.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    /**
     * One decoder per reader, built with argument 1 and reused by every decode call on this
     * instance.
     */
    public final c_2 decoder = new c_2(1);

    /**
     * Nothing is cleared here, so the decoder field carries over from one decode call to the next.
     */
    @Override // k3.Reader
    public final void reset() {
    }

    @Override // k3.Reader
    public final Result decode(BinaryBitmap image, Map hints) throws FormatException, ChecksumException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key matters; its value is never read.
        if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix image2 = image.getBlackMatrix();
            KindTaggedHolder detection = new KindTaggedHolder(image2);
            // Corners come back in the order 0,1,3,2 as p0..p3, so the four countTransitions
            // values below walk the quadrilateral's sides in turn.
            ResultPoint[] corners = ((p3.a_2) detection.second).b();
            ResultPoint p0 = corners[0];
            ResultPoint p1 = corners[1];
            ResultPoint p2 = corners[3];
            ResultPoint p3 = corners[2];
            int tr0 = detection.countTransitions(p0, p1);
            int tr1 = detection.countTransitions(p1, p2);
            int tr2 = detection.countTransitions(p2, p3);
            int tr3 = detection.countTransitions(p3, p0);
            // The default order starts the side p0–p1 (tr0); each later check uses strict
            // greater-than, so on a tie the earlier side is kept.
            ResultPoint[] pts = {p3, p0, p1, p2};
            int minTransitions = tr0;
            if (minTransitions > tr1) {
                pts[0] = p0;
                pts[1] = p1;
                pts[2] = p2;
                pts[3] = p3;
                minTransitions = tr1;
            }
            if (minTransitions > tr2) {
                pts[0] = p1;
                pts[1] = p2;
                pts[2] = p3;
                pts[3] = p0;
                minTransitions = tr2;
            }
            if (minTransitions > tr3) {
                pts[0] = p2;
                pts[1] = p3;
                pts[2] = p0;
                pts[3] = p1;
            }
            ResultPoint pointA = pts[0];
            ResultPoint pointB = pts[1];
            ResultPoint pointC = pts[2];
            ResultPoint pointD = pts[3];
            // The offset is four times (countTransitions of A–D plus one), e.g. 9 gives 40; B and
            // C are pulled toward each other by it before their sides are compared.
            int shift = (detection.countTransitions(pointA, pointD) + 1) * 4;
            ResultPoint shiftedB = KindTaggedHolder.lerpPoint(pointB, pointC, shift);
            ResultPoint shiftedC = KindTaggedHolder.lerpPoint(pointC, pointB, shift);
            // Rotate so that the side with fewer transitions comes first
            if (detection.countTransitions(shiftedB, pointA) < detection.countTransitions(shiftedC, pointD)) {
                pts[0] = pointA;
                pts[1] = pointB;
                pts[2] = pointC;
                pts[3] = pointD;
            } else {
                pts[0] = pointB;
                pts[1] = pointC;
                pts[2] = pointD;
                pts[3] = pointA;
            }
            ResultPoint first = pts[0];
            ResultPoint second = pts[1];
            ResultPoint third = pts[2];
            ResultPoint fourth = pts[3];
            // Two candidates for the fourth corner follow, each built by adding to fourth a vector
            // from second divided by (count + 1).
            int firstToFourth = detection.countTransitions(first, fourth);
            ResultPoint cornerPoint = KindTaggedHolder.lerpPoint(first, second, (detection.countTransitions(second, fourth) + 1) * 4);
            ResultPoint screenPoint = KindTaggedHolder.lerpPoint(third, second, (firstToFourth + 1) * 4);
            int transitions = detection.countTransitions(cornerPoint, fourth);
            int transitions2 = detection.countTransitions(screenPoint, fourth);
            float divisor = transitions + 1;
            ResultPoint pt = new ResultPoint((third.x - second.x) / divisor + fourth.x, (third.y - second.y) / divisor + fourth.y);
            float divisor2 = transitions2 + 1;
            ResultPoint pt2 = new ResultPoint((first.x - second.x) / divisor2 + fourth.x, (first.y - second.y) / divisor2 + fourth.y);
            ResultPoint correctedCorner;
            // When neither candidate is in bounds the corner becomes null and NotFoundException is
            // thrown. When only one is in bounds, that one is used. When both are, the lower
            // summed countTransitions wins, and a tie goes to pt2.
            if (!detection.isInBounds(pt)) {
                if (detection.isInBounds(pt2)) {
                    correctedCorner = pt2;
                } else {
                    correctedCorner = null;
                }
            } else if (detection.isInBounds(pt2)) {
                int v1T0 = detection.countTransitions(cornerPoint, pt);
                int v2T0 = detection.countTransitions(screenPoint, pt);
                int v1T1 = detection.countTransitions(cornerPoint, pt2);
                correctedCorner = v1T0 + v2T0 <= detection.countTransitions(screenPoint, pt2) + v1T1 ? pt2 : pt;
            } else {
                correctedCorner = pt;
            }
            // The corrected corner replaces pts[3] before the null check, so the rest of this
            // branch works on the new quadrilateral.
            pts[3] = correctedCorner;
            if (correctedCorner == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            ResultPoint p02 = pts[0];
            ResultPoint p12 = pts[1];
            ResultPoint p22 = pts[2];
            ResultPoint p32 = correctedCorner;
            int toCorner = detection.countTransitions(p02, p32) + 1;
            ResultPoint shiftedTop = KindTaggedHolder.lerpPoint(p02, p12, (detection.countTransitions(p22, p32) + 1) * 4);
            ResultPoint shiftedRight = KindTaggedHolder.lerpPoint(p22, p12, toCorner * 4);
            int dimensionTop = detection.countTransitions(shiftedTop, p32) + 1;
            int dimensionRight = detection.countTransitions(shiftedRight, p32) + 1;
            // Odd counts are rounded up to even, e.g. 13 becomes 14; the same is done again after
            // the corners are refined.
            if ((dimensionTop & 1) == 1) {
                dimensionTop++;
            }
            if ((dimensionRight & 1) == 1) {
                dimensionRight++;
            }
            // The four corners are passed with their centroid to pushPointOutward, and the results
            // are then shifted twice with lerpPoint using four times each dimension.
            float centerX = (p02.x + p12.x + p22.x + p32.x) / 4.0f;
            float centerY = (p02.y + p12.y + p22.y + p32.y) / 4.0f;
            ResultPoint p03 = KindTaggedHolder.pushPointOutward(p02, centerX, centerY);
            ResultPoint p13 = KindTaggedHolder.pushPointOutward(p12, centerX, centerY);
            ResultPoint p23 = KindTaggedHolder.pushPointOutward(p22, centerX, centerY);
            ResultPoint p33 = KindTaggedHolder.pushPointOutward(p32, centerX, centerY);
            ResultPoint[] resultPointArr = {KindTaggedHolder.lerpPoint(KindTaggedHolder.lerpPoint(p03, p13, dimensionRight * 4), p33, 4 * dimensionTop), KindTaggedHolder.lerpPoint(KindTaggedHolder.lerpPoint(p13, p03, dimensionRight * 4), p23, 4 * dimensionTop), KindTaggedHolder.lerpPoint(KindTaggedHolder.lerpPoint(p23, p33, dimensionRight * 4), p13, 4 * dimensionTop), KindTaggedHolder.lerpPoint(KindTaggedHolder.lerpPoint(p33, p23, dimensionRight * 4), p03, 4 * dimensionTop)};
            ResultPoint topLeft = resultPointArr[0];
            ResultPoint topRight = resultPointArr[1];
            ResultPoint bottomRight = resultPointArr[2];
            ResultPoint bottomLeft = resultPointArr[3];
            int dimensionTop2 = detection.countTransitions(topLeft, bottomLeft) + 1;
            int dimensionRight2 = detection.countTransitions(bottomRight, bottomLeft) + 1;
            if ((dimensionTop2 & 1) == 1) {
                dimensionTop2++;
            }
            if ((dimensionRight2 & 1) == 1) {
                dimensionRight2++;
            }
            // Nearly square symbols are treated as square
            if (4 * dimensionTop2 < dimensionRight2 * 6 && 4 * dimensionRight2 < dimensionTop2 * 6) {
                dimensionTop2 = Math.max(dimensionTop2, dimensionRight2);
                dimensionRight2 = dimensionTop2;
            }
            // Source corners sit at 0.5 and dimension − 0.5, so module centers map onto the image
            // quadrilateral. The targets run topLeft, bottomLeft, bottomRight, topRight to match
            // the source order.
            float mappingTop = dimensionTop2 - 0.5f;
            float mappingRight = dimensionRight2 - 0.5f;
            PerspectiveTransform quadrilateralToQuadrilateral = PerspectiveTransform.quadrilateralToQuadrilateral(0.5f, 0.5f, mappingTop, 0.5f, mappingTop, mappingRight, 0.5f, mappingRight, topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y, bottomRight.x, bottomRight.y, topRight.x, topRight.y);
            points = new ResultPoint[]{topLeft, topRight, bottomRight, bottomLeft};
            decoderResult = this.decoder.c(AppUtils.sampleGrid(image2, dimensionTop2, dimensionRight2, quadrilateralToQuadrilateral));
        } else {
            BitMatrix bits = image.getBlackMatrix();
            // Either lookup returning null means there is no on bit to start from, and the method
            // fails.
            int[] leftTopBlack = bits.getTopLeftOnBit();
            int[] rightBottomBlack = bits.getBottomRightOnBit();
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            int width = bits.width;
            int x = leftTopBlack[0];
            int y = leftTopBlack[1];
            // Walks right from the top-left on bit while bits stay on. The run length becomes the
            // module size; a run reaching the image edge is rejected.
            while (x < width && bits.get(x, y)) {
                x++;
            }
            if (x == width) {
                throw NotFoundException.getNotFoundInstance();
            }
            int left = leftTopBlack[0];
            int moduleSize = x - left;
            // Guards the divisions by moduleSize just below.
            if (moduleSize == 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            // Integer division truncates. For example, left 10, right 49 and module size 4 give
            // (49 − 10 + 1) / 4 = 10 columns.
            int matrixWidth = (rightBottomBlack[0] - left + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            // Sample each module at its center
            int nudge = moduleSize / 2;
            // With a module size of 4 the nudge is 2, so columns are sampled at left + 2, left + 6
            // and so on.
            int sampleTop = top + nudge;
            int sampleLeft = left + nudge;
            BitMatrix bits2 = new BitMatrix(matrixWidth, matrixHeight);
            for (int iy = 0; iy < matrixHeight; iy++) {
                int iOffset = iy * moduleSize + sampleTop;
                for (int ix = 0; ix < matrixWidth; ix++) {
                    if (bits.get(ix * moduleSize + sampleLeft, iOffset)) {
                        bits2.set(ix, iy);
                    }
                }
            }
            decoderResult = this.decoder.c(bits2);
            points = NO_POINTS;
        }
        // On the pure path the points are empty; on the detected path they are the four refined
        // corners.
        Result result = new Result(decoderResult.text, decoderResult.rawBytes, points, BarcodeFormat.DATA_MATRIX);
        // Byte segments and EC level are attached only when the decoder returned them; the
        // corrected-error count is always attached.
        ArrayList byteSegments = (ArrayList) decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = (String) decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, (Integer) decoderResult.errorsCorrected);
        // The symbology identifier is "]d" followed by the decoder's modifier value.
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.symbologyModifier);
        return result;
    }
}
