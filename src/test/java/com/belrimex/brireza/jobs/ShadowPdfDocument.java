/*
 * Replaces the native side of PdfDocument for tests. Pages live in a static map keyed by document
 * handle, shared by every document in the JVM. nativeCreateDocument must run first to register the
 * handle. Each nativeStartPage appends a white bitmap and returns a raster canvas over it.
 * nativeWriteTo serialises a snapshot of the pages, and nativeClose drops the entry.
 */
package com.belrimex.brireza.jobs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.DeflaterOutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native PDF engine behind android.graphics.pdf.PdfDocument, which Robolectric
 * 4.18.1 lacks (no shadow, no native binding: nativeCreateDocument returns 0 and startPage throws
 * "document is closed!"). Each page is a bitmap the page's canvas draws into (native graphics);
 * writeTo writes a PDF with one page per bitmap, its pixels as the page's image.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Handles come from incrementAndGet, so the first is 1 and none is 0, the value the class
     * comment ties to a closed document.
     */
    private static final AtomicLong HANDLES = new AtomicLong();
    /**
     * Guarded by synchronizing on the map itself, since handles from different threads share it.
     */
    private static final Map<Long, List<Bitmap>> PAGES = new HashMap<>();

    @Implementation
    protected long nativeCreateDocument() {
        long handle = HANDLES.incrementAndGet();
        synchronized (PAGES) {
            PAGES.put(handle, new ArrayList<>());
        }
        return handle;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Undrawn pixels must be opaque white. Transparent 0x00000000 would lose its alpha at
        // write time and come out as black RGB 0,0,0.
        page.eraseColor(0xFFFFFFFF);
        synchronized (PAGES) {
            // The handle must come from nativeCreateDocument and not yet be closed; otherwise get
            // returns null here.
            PAGES.get(document).add(page);
        }
        try {
            // The canvas PdfDocument wraps (and releases when the page is finished) draws into the page.
            Method raster = Canvas.class.getDeclaredMethod("nInitRaster", long.class);
            raster.setAccessible(true);
            return (long) raster.invoke(null, page.getNativeInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<Bitmap> pages;
        synchronized (PAGES) {
            // Copying under the lock lets the slow encoding below run without holding it.
            pages = new ArrayList<>(PAGES.get(document));
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Numbering is fixed: catalog 1, page tree 2, and page i gets 3+3i, its content 4+3i,
            // its image 5+3i. With two pages, kids reads "3 0 R 6 0 R ".
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            int w = page.getWidth();
            int h = page.getHeight();
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Contents " + (4 + 3 * i)
                    + " 0 R /Resources << /XObject << /Im0 " + (5 + 3 * i) + " 0 R >> >> >>");
            // The cm matrix scales the unit-square image to w by h, one pixel per PDF unit,
            // filling the MediaBox.
            byte[] content = ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII);
            stream(pdf, offsets, "<< /Length " + content.length + " >>", content);
            int[] argb = new int[w * h];
            page.getPixels(argb, 0, w, 0, 0, w, h);
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(rgb)) {
                for (int p : argb) {
                    // write(int) keeps only the low 8 bits, so these shifts emit red, green and
                    // blue in turn; alpha is dropped.
                    deflate.write(p >> 16);
                    deflate.write(p >> 8);
                    deflate.write(p);
                }
            }
            stream(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + rgb.size() + " >>", rgb.toByteArray());
        }
        // The byte position of the xref table, which startxref must point to.
        int xref = pdf.size();
        // The count includes the free object 0 ahead of the real objects; each entry is exactly 20
        // bytes, hence the trailing space before the newline.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(pdf, String.format("%010d 00000 n \n", offset));
        }
        write(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    @Implementation
    protected void nativeClose(long document) {
        synchronized (PAGES) {
            // Removing the entry releases the page bitmaps; the handle is unusable afterwards.
            PAGES.remove(document);
        }
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String body) throws IOException {
        // The offset is taken before writing, and the object number is the list size after adding.
        // Numbers therefore follow call order from 1, which must match the layout built in
        // nativeWriteTo.
        offsets.add(pdf.size());
        write(pdf, (offsets.size()) + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void stream(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] data) throws IOException {
        offsets.add(pdf.size());
        write(pdf, (offsets.size()) + " 0 obj\n" + dictionary + "\nstream\n");
        // The dictionary's /Length given by the caller must equal data.length for readers to find
        // endstream.
        pdf.write(data);
        write(pdf, "\nendstream\nendobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String text) throws IOException {
        pdf.write(text.getBytes(StandardCharsets.US_ASCII));
    }
}
