/*
 * Builds a doctor consultation card inside one ConstraintLayout: a 2:1 hospital banner under a
 * dark gradient that carries the hospital name, a bordered avatar overlapping the banner's lower
 * edge, the doctor's name and speciality, an optional price tag and a two-line description
 * followed by an availability tag. Every child is placed through the references created at the
 * top, so each constraint names another child rather than following emission order. The
 * priceVisible flag decides both whether the price tag is composed and which child the description
 * hangs beneath.
 */
package com.elveren.thea.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.elveren.thea.android.R
import com.elveren.thea.android.widgets.AvatarImage
import com.elveren.thea.android.widgets.AvatarSize
import com.elveren.thea.common.doctor.AvailableDoctor
import com.elveren.thea.common.doctor.DoctorBasicInfo

@Composable
fun ConsultationOverview(
    modifier: Modifier = Modifier, doctor: AvailableDoctor, doctorBasicInfo: DoctorBasicInfo,
    priceVisible: Boolean = true
) {
    ConstraintLayout(modifier = modifier) {
        // Destructuring gives six references in declaration order; any new child placed by
        // constraints needs one added here.
        val (profileCover, avatar, priceTag, banner, description, doctorName) = createRefs()

        val context = LocalContext.current

        // The hospital logo stands in while the banner loads, when loading fails, and when the
        // banner URL is null.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(data = doctorBasicInfo.hospitalBannerUrl)
                .crossfade(enable = true)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .fallback(R.drawable.logo)
                .build()
        )

        // The image is emitted before the gradient box, so it is drawn beneath it and the gradient
        // darkens it.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.0f)
                .constrainAs(banner) {
                    // Linking all four sides to the gradient box gives the banner exactly that
                    // box's bounds, so the two stay aligned.
                    start.linkTo(profileCover.start)
                    end.linkTo(profileCover.end)
                    top.linkTo(profileCover.top)
                    bottom.linkTo(profileCover.bottom)
                },
            contentScale = ContentScale.Crop,
        )

        // Full width at a 2:1 ratio means a 360dp-wide card gets a 180dp-tall cover.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.0f)
                .constrainAs(profileCover) {
                    // Only the top and sides are linked; the height comes from the aspect ratio.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(
                    brush = Brush
                        .verticalGradient(
                            0.1f to Color.Black.copy(alpha = 0.0f),
                            0.4f to Color.Black.copy(alpha = 0.55f),
                            0.7f to Color.Black.copy(alpha = 0.8f)
                        )
                )
                .padding(16.dp)
        ) {
            // The name takes 70% of the padded width and sits bottom-right, where the gradient is
            // darkest. With 360dp width minus 32dp padding, that leaves about 230dp, and longer
            // names are cut to one ellipsized line.
            Text(
                text = doctorBasicInfo.hospitalName,
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .align(Alignment.BottomEnd),
                color = Color.White,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )
        }

        // The avatar is inset 16dp from the cover's start, and its bottom lines up with the price
        // tag's bottom. Because the tag starts 8dp below the cover, a taller avatar reaches up
        // over the cover's lower edge.
        Box(modifier = Modifier.constrainAs(avatar) {
            start.linkTo(profileCover.start, margin = 16.dp)
            bottom.linkTo(priceTag.bottom)
        }) {
            AvatarImage(size = AvatarSize.LARGE.size, doctor.imageUrl, hasBorder = true, borderColor = Color.White)
        }

        Column(modifier = Modifier
            .padding(end = 16.dp)
            .constrainAs(doctorName) {
                // Name and speciality start at the avatar's left edge, 12dp below it. Both are
                // single ellipsized lines so the block height stays fixed.
                start.linkTo(avatar.start)
                top.linkTo(avatar.bottom, margin = 12.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Text(
                    text = doctor.fullName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.h6
                )

                Text(
                    text = doctor.speciality,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            })

        if (priceVisible) {
            // The tag's width is 35% of the card, so a 360dp card gives it 126dp.
            ConsultationPriceTag(modifier = Modifier
                .fillMaxWidth(0.35f)
                .constrainAs(priceTag) {
                    // The tag is pinned 16dp from the right edge and 8dp under the cover.
                    end.linkTo(parent.end, margin = 16.dp)
                    top.linkTo(profileCover.bottom, margin = 8.dp)
                }, pricing = doctorBasicInfo.pricing)
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(description) {
                // With the price shown, the description goes under the name block; with it hidden,
                // it goes directly under the cover.
                top.linkTo((if (priceVisible) doctorName else profileCover).bottom, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Text(
                    text = doctorBasicInfo.description,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.body2
                )
                DoctorAvailabilityTag()
            })
    }
}

/**
 * Renders the card in the IDE preview with sample values and the default priceVisible of true, so
 * the price tag layout is the one shown.
 */
@Composable
@Preview
fun PreviewConsultationOverview() {
    ConsultationOverview(
        doctor = AvailableDoctor(
            "",
            "Nkodo Bella",
            "Claire Nadine",
            "Médecin THEA",
            null,
            "FM THEA"
        ),
        doctorBasicInfo = DoctorBasicInfo(
            hospitalName = "Hôpital Général de Douala",
            hospitalBannerUrl = "https://images.freeimages.com/images/large-previews/825/linked-hands-1308777.jpg",
            pricing = 7400,
            description = "Je suis une praticienne qui traite" +
                    " vos problèmes de santé au quotidien pour votre bien être."
        )
    )
}
