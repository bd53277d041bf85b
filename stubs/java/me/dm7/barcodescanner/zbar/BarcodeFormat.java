// Stand-in for dm7's barcodescanner zbar (me.dm7.barcodescanner:zbar): the formats; this stand-in
// reads QR codes only.
package me.dm7.barcodescanner.zbar;

public enum BarcodeFormat {
    QRCODE
}
