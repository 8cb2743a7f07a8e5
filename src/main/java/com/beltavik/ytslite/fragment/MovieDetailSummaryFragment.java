/*
 * Shows one movie's summary: cover, title, year, genres, likes, rating, link texts, download and
 * upload data, a screenshot pager, torrent buttons and an ad. The movie first arrives as a sticky
 * EventMessage when onCreate registers with EventBus. onCreateView then draws it and starts a
 * MovieDetailRequest, whose MovieDataCallback stores the fuller movie, redraws and reposts it.
 * Helper listener classes in this package read the package-private movie, torrentLinks and
 * adContainer fields. An analytics session spans each onStart to onStop.
 */
package com.beltavik.ytslite.fragment;

import de.greenrobot.event.EventBus;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.light.sir.yl.R;
import com.beltavik.ytslite.activities.MovieDetailActivity;
import com.beltavik.ytslite.adapter.ImagePagerAdapter;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.MovieDetailRequest;
import com.beltavik.ytslite.base.BaseFragment;
import com.beltavik.ytslite.listener.ResultCallback;
import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.model.Torrent;

import io.realm.RealmList;

import java.util.ArrayList;

public class MovieDetailSummaryFragment extends BaseFragment {

    private MovieDetailRequest movieDetailRequest;
    private String genres;
    private AdView adView;

    //Views
    private ImageView coverImage, likesIcon, imdbIcon;
    private TextView titleText, dateText, genreText, likesText, imdbText, youtubeLinkText, ytsreLinkText;
    private TextView uploadByText, downloadCountText, uploadDateText;
    private Button torrent720Button, torrent1080Button;
    private ViewPager pager;
    private View likesView, imdbRatingView;
    private ImagePagerAdapter imageAdapter;
    LinearLayout adContainer;
    private AdRequest adRequest;

    //Collections
    private ArrayList<String> imageUrls;
    /**
     * Index 0 holds the 720p URL and index 1 the 1080p URL. An entry is null when no torrent
     * matches.
     */
    String[] torrentLinks;

    //Objects
    Movie movie;
    private AdListener adListener = new SummaryAdListener(this);

    /**
     * Looks up each view once per inflation. The likes and rating rows reuse one included layout,
     * so their icon and text are found inside each row's view. The ad request is built here and
     * loaded later by populateViews.
     */
    private void bindViews(View rootView) {
        coverImage = (ImageView) rootView.findViewById(R.id.movie_detail_cover);
        titleText = (TextView) rootView.findViewById(R.id.movie_detail_title);
        dateText = (TextView) rootView.findViewById(R.id.movie_detail_date);
        genreText = (TextView) rootView.findViewById(R.id.movie_detail_genre);
        likesView = rootView.findViewById(R.id.movie_detail_likes);
        imdbRatingView = rootView.findViewById(R.id.movie_detail_imdb_rating);
        likesIcon = (ImageView) likesView.findViewById(R.id.icon_extra_info);
        likesText = (TextView) likesView.findViewById(R.id.text_extra_info);
        imdbIcon = (ImageView) imdbRatingView.findViewById(R.id.icon_extra_info);
        imdbText = (TextView) imdbRatingView.findViewById(R.id.text_extra_info);
        torrent720Button = (Button) rootView.findViewById(R.id.movie_detail_torrent_720p);
        torrent1080Button = (Button) rootView.findViewById(R.id.movie_detail_torrent_1080p);
        pager = (ViewPager) rootView.findViewById(R.id.movie_detail_pager);
        uploadByText = (TextView) rootView.findViewById(R.id.movie_detail_upload_by);
        downloadCountText = (TextView) rootView.findViewById(R.id.movie_detail_download_no);
        uploadDateText = (TextView) rootView.findViewById(R.id.movie_detail_upload_date);
        youtubeLinkText = (TextView) rootView.findViewById(R.id.youtube_link_title);
        ytsreLinkText = (TextView) rootView.findViewById(R.id.ytsre_link_title);
        adContainer = (LinearLayout) rootView.findViewById(R.id.ad_container_summary);
        adView = (AdView) rootView.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
    }

    /**
     * Picks URLs by a substring of the quality label, testing 720 before 1080. A later torrent of
     * the same quality overwrites an earlier one, and labels with neither are skipped.
     */
    private String[] parseTorrents(RealmList<Torrent> torrents) {
        String[] urls = new String[2];
        for (Torrent torrent : torrents) {
            if (torrent.getQuality().contains("720"))
                urls[0] = torrent.getUrl();
            else if (torrent.getQuality().contains("1080"))
                urls[1] = torrent.getUrl();
        }
        return urls;
    }

    /**
     * Created with the fragment and passed to the detail request it builds.
     */
    private ResultCallback dataCallback = new MovieDataCallback(this);

    /**
     * The request is built only when onEvent has delivered a movie by now (the sticky event arrives
     * during registerSticky in onCreate). It takes the loading view from the host, so the host
     * must be a MovieDetailActivity.
     */
    private void startMovieDetailRequest() {
        if (movie != null) {
            movieDetailRequest = new MovieDetailRequest(getApi())
                    .setMovieId(movie.getId())
                    .setWithImagesAndCast(true, true)
                    .setLoadingView(((MovieDetailActivity) getActivity()).getProgressBar())
                    .setCallback(dataCallback);
        }
    }

    /**
     * Must run before populateViews, which fills imageUrls and hands imageAdapter to the pager.
     */
    private void initLists() {
        imageUrls = new ArrayList<>();
        imageAdapter = new ImagePagerAdapter();
    }

    /**
     * Requires movie and the bound views. It can run again for each result: texts are overwritten,
     * the pager list is rebuilt and the torrent buttons are rechecked.
     */
    final void populateViews() {
        // Turns "Action, Drama" into "Action / Drama". The split is on exactly a comma followed by
        // a space; no genres give an empty label.
        genres = "";
        if (!movie.getGenres().equals("")) {
            String[] genreArray = movie.getGenres().split(", ");
            for (int i = 0; i < genreArray.length; i++) {
                if (i == 0)
                    genres = genreArray[i];
                else
                    genres = genres + " / " + genreArray[i];
            }
        }
        AppUtils.loadImage(movie.getCoverImage(), coverImage);
        titleText.setText(movie.getTitle());
        dateText.setText("Year: " + String.valueOf(movie.getYear()));
        genreText.setText("Genre: " + genres);
        likesIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_green_heart_md));
        imdbIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_logo_imdb));
        likesText.setText(String.valueOf(movie.getLikeCount()));
        imdbText.setText(String.valueOf(movie.getRating()));
        // Both link texts show the same link title, underlined over its full length; each opens a
        // different target on click.
        SpannableString youtubeLink = new SpannableString(movie.getLinkTitle());
        youtubeLink.setSpan(new UnderlineSpan(), 0, movie.getLinkTitle().length(), 0);
        youtubeLinkText.setText(youtubeLink);
        youtubeLinkText.setOnClickListener(youtubeClickListener);
        SpannableString websiteLink = new SpannableString(movie.getLinkTitle());
        websiteLink.setSpan(new UnderlineSpan(), 0, movie.getLinkTitle().length(), 0);
        ytsreLinkText.setText(websiteLink);
        ytsreLinkText.setOnClickListener(ytsreClickListener);
        // Each load result goes to SummaryAdListener, which shows or hides adContainer.
        adView.setAdListener(adListener);
        adView.loadAd(adRequest);
        uploadByText.setVisibility(View.GONE);
        downloadCountText.setText("Downloaded " + String.valueOf(movie.getDownloadCount()) +" times");
        // Formats the same input twice: first month name, two-digit day and year, then 12-hour
        // time with an AM/PM marker. A parse failure leaves both parts empty around the word "at".
        uploadDateText.setText(AppUtils.formatDate("MMMM dd, yyyy", movie.getDateUploaded()) + " at " + AppUtils.formatDate("h:mm a", movie.getDateUploaded()));
        // The pager is set up only when the first screenshot is non-empty. Otherwise it keeps
        // whatever adapter it already had.
        if (movie.getScreenshot1() != null && !movie.getScreenshot1().equals("")) {
            setupImagePager();
        }
        updateTorrentButtons();
    }

    /**
     * A button is shown and given the shared click listener only when its URL exists; otherwise it
     * is hidden.
     */
    private void updateTorrentButtons() {
        torrentLinks = parseTorrents(movie.getTorrents());
        if (torrentLinks[0] != null) {
            torrent720Button.setVisibility(View.VISIBLE);
            torrent720Button.setOnClickListener(torrentClickListener);
        } else {
            torrent720Button.setVisibility(View.GONE);
        }
        if (torrentLinks[1] != null) {
            torrent1080Button.setVisibility(View.VISIBLE);
            torrent1080Button.setOnClickListener(torrentClickListener);
        } else {
            torrent1080Button.setVisibility(View.GONE);
        }
    }

    private void setupImagePager() {
        // Rebuilt on every populate, so a refresh does not repeat the screenshots.
        imageUrls.clear();
        imageUrls.add(movie.getScreenshot1());
        imageUrls.add(movie.getScreenshot2());
        imageUrls.add(movie.getScreenshot3());
        imageAdapter.setImageUrls(imageUrls);
        // Fifteen pixels of gap between pages.
        pager.setPageMargin(15);
        pager.setAdapter(imageAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. Both calls must stay on this
        // create/destroy pair.
        EventBus.getDefault().registerSticky(this);
        // initLists runs here, before any onCreateView, whose populateViews may fill the pager
        // lists.
        startMovieDetailRequest();
        initLists();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movie_detail_summary, container, false);
        bindViews(rootView);
        // Draws the movie known so far at once. The fetch below may redraw with fuller data
        // through MovieDataCallback.
        if (movie != null) {
            populateViews();
        }
        movieDetailRequest.fetch();
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both types replace the movie. Because this fragment is registered, MOVIE_DATA_UPDATE also
     * echoes back the movie that MovieDataCallback just posted. Other types are ignored.
     */
    public void onEvent(EventMessage message) {
        switch (message.type) {
            case MOVIE_DETAIL_VIEW:
                movie = (Movie) message.data;
                break;
            case MOVIE_DATA_UPDATE:
                movie = (Movie) message.data;
                break;
        }
    }

    /**
     * One listener serves both torrent buttons and tells them apart by view id.
     */
    private View.OnClickListener torrentClickListener = new TorrentClickListener(this);

    private View.OnClickListener youtubeClickListener = new YoutubeClickListener(this);

    private View.OnClickListener ytsreClickListener = new WebsiteClickListener(this);

    /**
     * Opens the analytics session and logs the fragment's class name. onStop ends the session for
     * the same activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(getActivity(), getResources().getString(R.string.flurry_api_id));
        FlurryAgent.logEvent(this.getClass().getSimpleName());

    }

    @Override
    public void onStop() {
        FlurryAgent.onEndSession(getActivity());
        super.onStop();

    }
}
