/*
 * Shows a parking ticket passed in the intent as a QR code, with its location and start time.
 * onCreate inflates the layout, looks up each required child and throws with the id of the first
 * one missing, then fills the views from the lazily read ticket. The start time is formatted as
 * hours and minutes in London time. The QR image and its two texts are set only for a non-empty
 * code. Window brightness is raised for as long as this screen's window is shown.
 */
package com.belrimex.brireza.ui.parking.parked

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.network.BaseActivity
import com.belrimex.brireza.models.QParkTicket
import com.belrimex.brireza.R
import app.ui.common.Utils2 as DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.parking.nav.ClickHandler
import app.qr.QrCodeGenerator as QrCodeEncoder
import androidx.viewbinding.ViewBindings as Views

class QParkQrCodeActivity : BaseActivity() {

    /**
     * Assigned once every required child is found. Following the constructor order, firstView is
     * the close icon, secondView the payment text, thirdView the QR image, fourthView the
     * location, fifthView the expiry text and sixthView the help text.
     */
    private lateinit var binding: QParkQrCodeBinding

    /**
     * Read from the parkedArgs extra on first use and null when that extra is absent. Every use
     * below allows for null.
     */
    private val ticketLazy = lazy { intent.getParcelableExtra<QParkTicket>("parkedArgs") }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root itself becomes the content view below.
        val v: View = layoutInflater.inflate(R.layout.parking_pass_button, null, false)
        // missingId always holds the id currently being sought, so the exception at the end can
        // name it.
        var missingId = R.id.qparkQrCodeCard
        val card = Views.findChildViewById<View>(v, R.id.qparkQrCodeCard) as CardView?
        if (card != null) {
            missingId = R.id.qparkQrCodeClose
            val qparkQrCodeClose = Views.findChildViewById<View>(v, R.id.qparkQrCodeClose) as AppCompatImageView?
            if (qparkQrCodeClose != null) {
                missingId = R.id.qparkQrImage
                val qparkQrImage = Views.findChildViewById<View>(v, R.id.qparkQrImage) as AppCompatImageView?
                if (qparkQrImage != null) {
                    missingId = R.id.stripeSimulator
                    val stripeSimulator = Views.findChildViewById<View>(v, R.id.stripeSimulator) as AppCompatImageView?
                    if (stripeSimulator != null) {
                        missingId = R.id.pasPaymentData
                        val pasPaymentData = Views.findChildViewById<View>(v, R.id.pasPaymentData) as TextView?
                        if (pasPaymentData != null) {
                            missingId = R.id.locationName
                            val locationName = Views.findChildViewById<View>(v, R.id.locationName) as TextView?
                            if (locationName != null) {
                                missingId = R.id.expiredOn
                                val expiredOn = Views.findChildViewById<View>(v, R.id.expiredOn) as TextView?
                                if (expiredOn != null) {
                                    missingId = R.id.pasHelpText
                                    val pasHelpText = Views.findChildViewById<View>(v, R.id.pasHelpText) as TextView?
                                    if (pasHelpText != null) {
                                        // The root must be a ScrollView, or this cast throws
                                        // ClassCastException.
                                        val scrollView = v as ScrollView
                                        binding = QParkQrCodeBinding(
                                            scrollView,
                                            qparkQrCodeClose,
                                            pasPaymentData,
                                            qparkQrImage,
                                            locationName,
                                            expiredOn,
                                            pasHelpText,
                                            11
                                        )
                                        setContentView(scrollView)
                                        // Null when there is no ticket or no start value, or when
                                        // parsing yields null. In that case the expiry text keeps
                                        // what the layout gives it.
                                        val parkingStartDate =
                                            ticketLazy.value?.parkingStart?.let {
                                                DateUtils.parseLondonDate(
                                                    it
                                                )
                                            }
                                        if (parkingStartDate != null) {
                                            val time =
                                                SimpleDateFormat("HH:mm", Locale.getDefault())
                                            // Fixing the formatter to Europe/London makes HH:mm
                                            // show London time whatever the device zone. For
                                            // example, a summer start at 13:05 UTC shows as 14:05.
                                            time.setTimeZone(TimeZone.getTimeZone("Europe/London"))
                                            (binding.fifthView as TextView).setText(
                                                getString(
                                                    R.string.MemberName,
                                                    time.format(parkingStartDate)
                                                )
                                            )
                                        }
                                        (binding.fourthView as TextView).text =
                                            ticketLazy.value?.locationName ?: ""
                                        // Only a non-empty code produces a bitmap. A missing or
                                        // empty code leaves the image, help text and payment text
                                        // as the layout has them.
                                        if (ticketLazy.value?.qrCode != null) {
                                            val ticket = ticketLazy.value
                                            if (ticket != null) {
                                                val code = ticket.qrCode
                                                if (code != null && code.length > 0) {
                                                    val bitmap: Bitmap =
                                                        QrCodeEncoder.generate(code)
                                                    (binding.thirdView as AppCompatImageView).setImageBitmap(bitmap)
                                                    (binding.sixthView as TextView).setText(
                                                        getString(
                                                            2131952318
                                                        )
                                                    )
                                                    (binding.secondView as TextView).setText(
                                                        getString(
                                                            2131952317
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                        (binding.firstView as AppCompatImageView).setOnClickListener(
                                            ClickHandler(
                                                this,
                                                3
                                            )
                                        )
                                        // Raise screen brightness while the code is shown
                                        val attributes = getWindow().getAttributes()
                                        // screenBrightness runs from 0 to 1, so 0.7 is 70 percent.
                                        // The value applies to this window only.
                                        attributes.screenBrightness = 0.7f
                                        getWindow().setAttributes(attributes)
                                        // Returns before the exception below, which is reached
                                        // only when a lookup fails.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first child that was not found.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(missingId)
            )
        )
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
