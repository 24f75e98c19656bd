#!/usr/bin/env python3
"""Stand-in for the app's remote services (IP lookups, config, offers, AC offers and the offers'
images), which cannot be had here. It serves the files in data/ and images/, which the user edits,
on 127.0.0.1:8080, the address of the app's base_url setting."""
import json
import os
from http.server import HTTPServer, SimpleHTTPRequestHandler
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


def data(name):
    with open(os.path.join(HERE, 'data', name + '.json')) as f:
        return json.load(f)


class Handler(SimpleHTTPRequestHandler):
    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=HERE, **kwargs)

    def do_GET(self):
        url = urlparse(self.path)
        route = url.path.strip('/')
        if route.startswith('images/'):
            return super().do_GET()
        countries = data('countries')
        if route in ('ip-checker', 'ipstack'):
            ip = self.client_address[0]
            if ip not in countries:
                return self.send_error(404, 'no country for ' + ip)
            return self.answer({'ip': ip, 'country_code': countries[ip]})
        if route == 'offers':
            ip = parse_qs(url.query).get('ip', [''])[0]
            offers = data('offers').get(countries.get(ip), [])
            return self.answer({'success': bool(offers), 'offers': offers})
        if route in ('config', 'ac-offers'):
            return self.answer(data(route))
        self.send_error(404)

    def answer(self, body):
        raw = json.dumps(body).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)


if __name__ == '__main__':
    HTTPServer(('127.0.0.1', 8080), Handler).serve_forever()
