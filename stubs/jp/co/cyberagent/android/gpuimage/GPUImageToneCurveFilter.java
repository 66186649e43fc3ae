// Stand-in for the GPUImage tone curve filter: no OpenGL on the test host, so the curves read
// from a Photoshop .acv file are only kept.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Tone curve filter loaded from a Photoshop curve (.acv) file. */
public class GPUImageToneCurveFilter extends GPUImageFilter {
    private List<PointF[]> curves = new ArrayList<PointF[]>();

    public GPUImageToneCurveFilter() {
    }

    /**
     * Reads an .acv file and closes the stream. The file holds big-endian 16-bit values: version,
     * number of curves, then per curve the number of points followed by that many (output, input)
     * pairs in 0..255. Each point is kept as (input / 255, output / 255). On a read error the
     * error is printed and the previous curves stay.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        DataInputStream in = new DataInputStream(input);
        try {
            in.readUnsignedShort(); // version
            int curveCount = in.readUnsignedShort();
            List<PointF[]> read = new ArrayList<PointF[]>(curveCount);
            for (int c = 0; c < curveCount; c++) {
                int pointCount = in.readUnsignedShort();
                PointF[] points = new PointF[pointCount];
                for (int p = 0; p < pointCount; p++) {
                    int output = in.readUnsignedShort();
                    int inputValue = in.readUnsignedShort();
                    points[p] = new PointF(inputValue / 255f, output / 255f);
                }
                read.add(points);
            }
            curves = read;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** The curves last read, one array of points per curve. */
    public List<PointF[]> getCurves() {
        return curves;
    }
}
