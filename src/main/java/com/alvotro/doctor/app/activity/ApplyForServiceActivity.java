/*
 * Form screen for applying to open the software service, driven by ApplyServicePresenter. The
 * activity acts as the presenter's view. getOrgInfo prefills the fields through the set* methods,
 * and on submit the presenter reads them back through the get* methods. The license photo pick
 * goes through onActivityResult to the presenter, which reports the uploaded URL back. Both submit
 * outcomes dismiss the loading dialog that the submit tap opened.
 */
package com.alvotro.doctor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evranix.extension.ImageLoaderUtil;
import com.evranix.views.loading.LoadingDialog;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.module.ApplyService.ApplyServicePresenter;
import com.alvotro.doctor.app.module.ApplyService.IApplyServiceView;
import com.alvotro.doctor.app.module.XRService.model.ServiceType;
import com.alvotro.doctor.app.views.NavigationBar.INavigationBar;
import com.alvotro.doctor.app.views.NavigationBar.NavigationBarListener;

/**
 * Serves as its own navigation-bar listener, click listener and presenter view.
 */
public class ApplyForServiceActivity extends Activity implements NavigationBarListener, View.OnClickListener, IApplyServiceView
{
	INavigationBar mNavigationBar;

	/**
	 * Intent extra key for the service type, read as an int. A missing extra yields -1 before
	 * lookup.
	 */
	public final static String SERVICE_TYPE = "type";

	/**
	 * Non-null only while the dialog is showing.
	 */
	private LoadingDialog loadingDialog;
	private ApplyServicePresenter presenter;
	private ServiceType type;

	private EditText nameEdt;
	private EditText phoneEdt;
	private EditText companyNameEdt;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for_service);

		initView();
	}

	private void initView()
	{
		// Resolves the int extra into a ServiceType once. getType() later reads from this
		// instance.
		type = ServiceType.getServiceType(getIntent().getIntExtra(SERVICE_TYPE, -1));

		mNavigationBar = (INavigationBar) findViewById(R.id.NavigationView);
		nameEdt = (EditText) findViewById(R.id.NameEdtView);
		phoneEdt = (EditText) findViewById(R.id.PhoneEdtView);
		companyNameEdt = (EditText) findViewById(R.id.CompanyNameEdtView);
		findViewById(R.id.BusinessLicenseLayout).setOnClickListener(this);
		findViewById(R.id.SubmitApplyBtn).setOnClickListener(this);
		findViewById(R.id.HomePageBtn).setOnClickListener(this);

		initNavigationBar();

		// The activity is passed twice, as context and as view. getOrgInfo fills the form through
		// setName, setMobile, setCompanyName and setLicenseImg.
		presenter = new ApplyServicePresenter(this, this);
		presenter.getOrgInfo();
	}

	private void initNavigationBar()
	{
		mNavigationBar.setTitle("申请开通软件");
		mNavigationBar.setLeftBtnImage(R.drawable.back_white_icon);
		mNavigationBar.setRightBtnImage(-1);
		mNavigationBar.showMsgCenter(false);

		mNavigationBar.setOnNavigationBarClickListener(this);
	}

	/**
	 * The back arrow closes the screen with no confirmation and no state saved.
	 */
	@Override public void onLeftImgBtnClick()
	{
		finish();
	}

	/**
	 * This screen has no right button, message center or title action, so these callbacks do
	 * nothing.
	 */
	@Override public void onRightImgBtnClick()
	{

	}

	@Override public void onMsgCenterClick()
	{

	}

	@Override public void setTitle(String title)
	{

	}

	@Override public void onTitleClick()
	{

	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			// The home button on the success overlay simply closes this screen, the same as the
			// back arrow.
			case R.id.HomePageBtn:
			{
				finish();
				break;
			}
			case R.id.BusinessLicenseLayout:
			{
				// The chosen photo returns through onActivityResult, which hands it to the
				// presenter.
				presenter.openPhoto();
				break;
			}
			case R.id.SubmitApplyBtn:
			{
				// The dialog opens before the request. applySubmitFailed or applySubmitSuccess
				// closes it.
				startLoadingAnim();
				presenter.applyService();
				break;
			}
			default:break;
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		System.out.println("requestCode : "+requestCode + "   resultCode : "+resultCode);
		// Every result goes to the presenter unchanged, whatever its requestCode.
		presenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override public String getName()
	{
		// Returns the current text, which is an empty string rather than null when the field is
		// blank.
		return nameEdt.getText().toString();
	}

	@Override public String getMobile()
	{
		return phoneEdt.getText().toString();
	}

	@Override public String getLicenseImg()
	{
		return null;
	}

	@Override public int getType()
	{
		return type.getType();
	}

	@Override public String getCompanyName()
	{
		return companyNameEdt.getText().toString();
	}

	@Override public void uploadLicenseImgFailed(String err)
	{

	}

	@Override public void uploadLicenseImgSuccess(String url)
	{
		// The image view is hidden until an upload succeeds, so it is shown before the image loads
		// into it.
		findViewById(R.id.BusinessLicenseImg).setVisibility(View.VISIBLE);
		ImageLoaderUtil.getInstance().displayImage(url, (ImageView) findViewById(R.id.BusinessLicenseImg));
	}

	@Override public void applySubmitFailed(String err)
	{
		// Shows the presenter's error text and leaves the form editable for another try.
		Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
		stopLoadingAnim();
	}

	@Override public void applySubmitSuccess()
	{
		// Shows the success overlay and clears the back arrow image, so the home button is the way
		// out.
		findViewById(R.id.SubmitSuccessLayout).setVisibility(View.VISIBLE);
		mNavigationBar.setTitle("申请开通软件");
		mNavigationBar.setLeftBtnImage(-1);
		stopLoadingAnim();
	}

	@Override public void setName(String name)
	{
		nameEdt.setText(name);
	}

	@Override public void setMobile(String mobile)
	{
		phoneEdt.setText(mobile);
	}

	@Override public void setLicenseImg(String imgUrl)
	{
		findViewById(R.id.BusinessLicenseImg).setVisibility(View.VISIBLE);
		ImageLoaderUtil.getInstance().displayImage(imgUrl, (ImageView) findViewById(R.id.BusinessLicenseImg));
	}

	@Override public void setCompanyName(String name)
	{
		companyNameEdt.setText(name);
	}

	private void startLoadingAnim()
	{
		// The null check stops repeated submit taps from stacking dialogs.
		if (loadingDialog == null)
		{
			loadingDialog = LoadingDialog.show(this, "请求中...");
		}

	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
		// Dismisses any dialog still showing so it does not outlive the activity.
		stopLoadingAnim();
	}

	private void stopLoadingAnim()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
			// Reset to null so the next submit creates a fresh dialog.
			loadingDialog = null;
		}

	}
}
