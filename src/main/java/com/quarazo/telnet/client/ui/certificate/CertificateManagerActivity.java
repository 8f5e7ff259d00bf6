/*
 * Manages the app's stored client certificates through KeyChainHelper. The import button opens a
 * content picker, and importFile reads the picked file into memory and derives an alias from its
 * display name. A .p12 or .pfx name first asks for a password and hands the bytes to
 * ImportClickListener; any other file is imported at once as PEM or DER. refreshList reloads the
 * store into certificates, whose order matches the list rows, and a tapped row asks for
 * confirmation before deleting that entry.
 */
package com.quarazo.telnet.client.ui.certificate;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.MaterialToolbar;
import com.quarazo.telnet.client.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.CertificateInfo;
import unnamed.ImportClickListener;
import unnamed.KeyChainHelper;

/**
 * The app's certificate store (KeyChainHelper): lists it, imports a picked file (PKCS#12 with its
 * password through ImportClickListener 0, PEM or DER directly) and deletes entries.
 */
public final class CertificateManagerActivity extends BaseActivity {
    private ListView certificateList;
    private TextView emptyText;
    /**
     * Replaced on every refreshList; list positions index into it, so it must be reloaded whenever
     * the rows change.
     */
    private List<CertificateInfo> certificates = new ArrayList<>();
    private ActivityResultLauncher<String> fileLauncher;

    @Override
    public String getScreenTitle() {
        return getString(R.string.cert_manager_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the activity starts, as the Activity Result API requires;
        // the picked URI, or null on cancel, goes to importFile.
        fileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::importFile);
        View root = getLayoutInflater().inflate(R.layout.activity_certificate_manager, null, false);
        setContentView(root);
        applyInsetsListener(root);
        setupToolbar((MaterialToolbar) root.findViewById(R.id.toolbar));
        certificateList = root.findViewById(R.id.lv_certificates);
        emptyText = root.findViewById(R.id.tv_certificates_empty);
        // Every MIME type is offered; the file's type is decided later from its name and contents.
        root.findViewById(R.id.btn_import_certificate).setOnClickListener(view -> fileLauncher.launch("*/*"));
        certificateList.setOnItemClickListener((parent, view, position, id) -> confirmDelete(certificates.get(position)));
        refreshList();
    }

    public void refreshList() {
        certificates = KeyChainHelper.listCertificates(this);
        List<String> rows = new ArrayList<>();
        for (CertificateInfo info : certificates) {
            // Each row shows alias, subject and expiry through the cert_row format.
            rows.add(getString(R.string.cert_row, info.alias, info.subject, info.notAfter));
        }
        certificateList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete(CertificateInfo info) {
        new AlertDialog.Builder(this)
                .setTitle(info.alias)
                .setMessage(getString(R.string.cert_delete_message))
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    // Deletes by alias, then reloads the list so the positions match the store
                    // again.
                    KeyChainHelper.delete(this, info.alias);
                    refreshList();
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    private void importFile(Uri uri) {
        // A null URI means the picker was cancelled.
        if (uri == null) {
            return;
        }
        byte[] bytes;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // A null stream yields an empty byte array rather than an error; the loop stops at end
            // of stream, when read returns -1.
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (Exception e) {
            ToastUtils.showShort(getString(R.string.client_cert_import_failed), new Object[0]);
            return;
        }
        String fileName = displayName(uri);
        // The alias is the file name without its extension, in file-name-safe characters.
        int dot = fileName.lastIndexOf('.');
        // The name is cut at its last dot only when that dot is not the first character, and then
        // every character outside letters, digits, underscore, dot and dash becomes an underscore.
        // For example, "My Cert (1).p12" gives "My_Cert__1_", while ".pem" is kept whole as
        // ".pem".
        String alias = (dot > 0 ? fileName.substring(0, dot) : fileName).replaceAll("[^A-Za-z0-9_.-]", "_");
        // The root locale keeps the extension check the same whatever the device language.
        String lowerCase = fileName.toLowerCase(Locale.ROOT);
        // Only the file name's extension selects the PKCS#12 path; the alias and bytes go to the
        // listener, which acts when the positive button is pressed.
        if (lowerCase.endsWith(".p12") || lowerCase.endsWith(".pfx")) {
            EditText editText = new EditText(this);
            editText.setHint(getString(R.string.cert_password_hint));
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.import_client_cert_title))
                    .setView(editText)
                    .setPositiveButton(getString(R.string.cert_import), new ImportClickListener(editText, this, alias, bytes, 0))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
            // Returns without a toast or refresh; the dialog's positive button carries the import
            // on.
            return;
        }
        // Other files are decoded as UTF-8 only to look for a PEM header; without one, the raw
        // bytes go to the DER import.
        String text = new String(bytes, StandardCharsets.UTF_8);
        boolean imported = text.contains("BEGIN CERTIFICATE")
                ? KeyChainHelper.importPem(this, alias, text) : KeyChainHelper.importDer(this, alias, bytes);
        ToastUtils.showShort(getString(imported ? R.string.client_cert_import_success : R.string.client_cert_import_failed), new Object[0]);
        refreshList();
    }

    private String displayName(Uri uri) {
        // Asks the provider for its display name, which can differ from the URI's last path
        // segment.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        // When the query fails or gives no name, the fallback is the URI's last path segment, and
        // failing that "cert_" followed by the current time in milliseconds.
        String last = uri.getLastPathSegment();
        return last != null ? last : "cert_" + System.currentTimeMillis();
    }
}
