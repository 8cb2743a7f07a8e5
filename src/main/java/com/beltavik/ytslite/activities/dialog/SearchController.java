/*
 * Builds the sliding search menu, keeps its filter state and posts searches. The constructor
 * registers for sticky events and then builds the views, binding four spinners to string-array
 * adapters. The rating and sort listeners write minRating and sortBy back into this object, while
 * the text, quality and genre are read only when a search runs. performSearch packs the five
 * values into searchParams and posts them as a MOVIE_SEARCH event, and a SIDE_MENU_FILTER event
 * resets every field to its first entry.
 */
package com.beltavik.ytslite.activities.dialog;

import de.greenrobot.event.EventBus;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.light.sir.yl.R;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.base.BaseActivity;
import com.beltavik.ytslite.ui.ClearableAutoCompleteTextView;

public class SearchController  {
	
	private Button searchButton;
	private ArrayAdapter<CharSequence> qualityAdapter;
	private Spinner qualitySpinner;
	private Spinner genreSpinner;
	
	Spinner ratingSpinner;
	private ArrayAdapter<CharSequence> genreAdapter;
	private ArrayAdapter<CharSequence> ratingAdapter;
	private ArrayAdapter<CharSequence> sortByAdapter;
	private Spinner sortBySpinner;
	BaseActivity context;
	SlidingMenu slidingMenu;
	private ClearableAutoCompleteTextView searchField;
	/**
	 * One array of five values, refilled in place on each search, in the order text, quality,
	 * genre, sort, minimum rating.
	 */
	private Object[] searchParams;
	
	String sortBy;
	/**
	 * Indexed by spinner position, so the movie_api_sort_by array must line up entry for entry
	 * with the movie_sort_by labels shown in the spinner.
	 */
	String[] sortByOptions;
	int minRating;

	/**
	 * Field initializers run before the constructor body, so these listeners exist by the time
	 * initViews attaches them.
	 */
	private AdapterView.OnItemSelectedListener ratingListener = new RatingSelectedListener(this);
	private AdapterView.OnItemSelectedListener sortByListener = new SortBySelectedListener(this);
	private View.OnClickListener searchClickListener = new SearchClickListener(this);
	
	public SearchController(BaseActivity context) {
		this.context = context;
		// register for onEvent callbacks
		EventBus.getDefault().registerSticky(this);
		initViews();
	}
	
	private void initViews() {
		slidingMenu = new SlidingMenu(context);
		AppUtils.setupSlidingMenu(slidingMenu, context);		
		sortByOptions =  context.getResources().getStringArray(R.array.movie_api_sort_by);
		searchParams = new Object[5];
		
		searchField = (ClearableAutoCompleteTextView) slidingMenu.findViewById(R.id.search_field);
		searchButton = (Button) slidingMenu.findViewById(R.id.button_search);
		searchButton.setOnClickListener(searchClickListener);
		setupSearchField();
		qualitySpinner = (Spinner) slidingMenu.findViewById(R.id.spinner_quality);
		genreSpinner = (Spinner) slidingMenu.findViewById(R.id.spinner_genre);
		ratingSpinner = (Spinner) slidingMenu.findViewById(R.id.spinner_rating);
		sortBySpinner = (Spinner) slidingMenu.findViewById(R.id.spinner_sort_by);

		// Create an ArrayAdapter using the respective string arrays and the cell spinner layout
		qualityAdapter = ArrayAdapter.createFromResource(context,
				R.array.movie_quality, R.layout.cell_spinner_item);
		genreAdapter = ArrayAdapter.createFromResource(context,
				R.array.movie_genre, R.layout.cell_spinner_item);
		ratingAdapter = ArrayAdapter.createFromResource(context,
				R.array.movie_rating, R.layout.cell_spinner_item);
		sortByAdapter = ArrayAdapter.createFromResource(context,
				R.array.movie_sort_by, R.layout.cell_spinner_item);

		// Specify the layout to use when the list of choices appears
		qualityAdapter.setDropDownViewResource(R.layout.cell_spinner_dropdown_item);
		genreAdapter.setDropDownViewResource(R.layout.cell_spinner_dropdown_item);
		ratingAdapter.setDropDownViewResource(R.layout.cell_spinner_dropdown_item);
		sortByAdapter.setDropDownViewResource(R.layout.cell_spinner_dropdown_item);
		
		qualitySpinner.setAdapter(qualityAdapter);
		genreSpinner.setAdapter(genreAdapter);
		ratingSpinner.setAdapter(ratingAdapter);
		sortBySpinner.setAdapter(sortByAdapter);
		

		//set spinner listeners
		ratingSpinner.setOnItemSelectedListener(ratingListener);
		sortBySpinner.setOnItemSelectedListener(sortByListener);
	}
	
	private void collectParams() {
		String genre = genreSpinner.getSelectedItem().toString().trim();
		searchParams[0] = searchField.getText().toString().trim();
		searchParams[1] = qualitySpinner.getSelectedItem().toString().trim();
		// The genre label "All" is sent as an empty string, so no genre filter goes out; any other
		// label is sent as shown.
		searchParams[2] = genre.equals("All") ? "" : genre;
		// sortBy and minRating come from the spinner listeners rather than from reading those
		// spinners here.
		searchParams[3] = sortBy;
		searchParams[4] = minRating;
	}
	
	final void performSearch() {
		collectParams();
		// The five values go out in their fixed order under MOVIE_SEARCH.
		EventMessage.post(context, new EventMessage(EventType.MOVIE_SEARCH, searchParams));
	}


	private void setupSearchField() {
		searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
	
	public void showMenu() {
		// Opens the menu if it is closed or closes it if it is open, with animation.
		slidingMenu.toggle(true);
	}
	
	public void onEvent(EventMessage event) {
		// Only SIDE_MENU_FILTER is handled; any other type is ignored.
		switch (event.type) {
		case SIDE_MENU_FILTER:			
			searchField.setText("");
			qualitySpinner.setSelection(0);
			genreSpinner.setSelection(0);
			// When the selection changes, the rating and sort listeners run, so minRating and
			// sortBy follow the reset.
			ratingSpinner.setSelection(0);
			sortBySpinner.setSelection(0);
			break;
		}
	}
}
